/*
 * Makes the second argument of grantUriPermission carry the host package name before the real
 * call.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GrantUriPermissionHook extends PackageNameIndexHook {
    public GrantUriPermissionHook(Context c) {
        super(c);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A plugin package at index 1 is swapped first. super.beforeInvoke then writes the host
        // package into index 1 regardless of its value, and throws if the array has fewer than two
        // elements.
        if (args != null && args.length > 1) {
            if (args[1] != null && args[1] instanceof String) {
                String pkg = (String) args[1];
                if (ActivityManagerHooks.isPluginPackage(pkg)) {
                    args[1] = context.getPackageName();
                }
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }

    @Override
    protected int getArgIndex() {
        return 1;
    }
}
