/*
 * Makes the third argument of grantUriPermissionFromOwner carry the host package name before the
 * real call.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GrantUriPermissionFromOwnerHook extends PackageNameIndexHook {
    public GrantUriPermissionFromOwnerHook(Context c) {
        super(c);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A plugin package name at index 2 is swapped for the host package. super.beforeInvoke
        // then writes the host package into index 2 whatever it held, so the real call always sees
        // the host package there. An array shorter than three throws in that write.
        if (args != null && args.length > 2) {
            if (args[2] != null && args[2] instanceof String) {
                String pkg = (String) args[2];
                if (ActivityManagerHooks.isPluginPackage(pkg)) {
                    args[2] = context.getPackageName();
                }
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }

    @Override
    protected int getArgIndex() {
        return 2;
    }
}
