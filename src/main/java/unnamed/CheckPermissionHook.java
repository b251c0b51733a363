package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * checkPermission (package manager: permission, package, user) and checkPermission /
 * checkPermissionWithToken (activity manager: permission, pid, uid): a clone runs with the host's
 * permissions, so a clone's package is asked as the host's.
 */
class CheckPermissionHook extends BaseHook {
    final HookRegistry host;

    CheckPermissionHook(HookRegistry host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 1 && args[1] instanceof String
                && PackageManagerProxy.isHiddenPackage((String) args[1])) {
            args[1] = context.getPackageName();
        }
        return super.beforeInvoke(who, method, args);
    }
}
