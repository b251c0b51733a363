/*
 * Rewrites the package-name argument of a backupAgentCreated call. When the first argument names a
 * plugin package, it becomes the host's own package name before PackageNameIndexHook runs, and
 * getArgIndex reports that same slot 0.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class BackupAgentCreatedHook extends PackageNameIndexHook {

    public BackupAgentCreatedHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        Logger.i(ActivityManagerHooks.TAG, "backupAgentCreated");
        if (args != null && args.length > 0 && args[0] != null && args[0] instanceof String) {
            String packageName = (String) args[0];
            if (ActivityManagerHooks.isPluginPackage(packageName)) {
                // The shared args array is changed in place, so the base hook and the real call
                // both see the host name.
                args[0] = context.getPackageName();
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }

    @Override
    protected int getArgIndex() {
        return 0;
    }
}
