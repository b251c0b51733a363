package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A call that carries the calling or target package, which the system checks against the calling
 * uid: a clone's package name is given as the host's, under whose uid the clone runs.
 */
class HostPackageHook extends BaseHook {

    HostPackageHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] instanceof String && !context.getPackageName().equals(args[i])
                    && PackageManagerProxy.isHiddenPackage((String) args[i])) {
                args[i] = context.getPackageName();
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }
}
