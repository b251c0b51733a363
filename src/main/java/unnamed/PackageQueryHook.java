package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * clearApplicationUserData: a clone's data is cleared by the plugin manager
 * (ActivityManagerHooks.setPackageCallback); any other package reaches the system.
 */
class PackageQueryHook extends BaseHook {

    PackageQueryHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 0 && args[0] instanceof String && ActivityManagerHooks.isPluginPackage((String) args[0])) {
            int observer = args.length > 2 ? 2 : -1;
            setResult(ActivityManagerHooks.setPackageCallback((String) args[0], observer >= 0 ? args[observer] : null));
            return true;
        }
        return super.beforeInvoke(receiver, method, args);
    }
}
