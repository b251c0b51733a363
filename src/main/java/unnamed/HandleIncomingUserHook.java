/*
 * Logs handleIncomingUser and makes its seventh argument carry the host package name before the
 * real call.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class HandleIncomingUserHook extends PackageNameIndexHook {
    public HandleIncomingUserHook(Context c) {
        super(c);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Logger.i(ActivityManagerHooks.TAG, "handleIncomingUser");
        // The plugin check runs only from JELLY_BEAN_MR1 with at least seven arguments.
        // super.beforeInvoke still writes the host package into index 6 on every SDK level, and
        // throws on a shorter array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && (args != null && args.length > 6)) {
            if (args[6] != null && args[6] instanceof String) {
                String pkg = (String) args[6];
                if (ActivityManagerHooks.isPluginPackage(pkg)) {
                    args[6] = context.getPackageName();
                }
            }
        }

        return super.beforeInvoke(receiver, method, args);
    }

    @Override
    protected int getArgIndex() {
        return 6;
    }
}
