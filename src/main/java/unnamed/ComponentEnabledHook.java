package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * getComponentEnabledSetting: the system knows no clone's component, so a clone's component or
 * package keeps the state its manifest gives (default); a set call for it is not passed on.
 * SetComponentEnabledHook, ApplicationEnabledHook and SetApplicationEnabledHook do the same for
 * their calls.
 */
class ComponentEnabledHook extends BaseHook {
    final PackageManagerProxy host;

    ComponentEnabledHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object target = args != null && args.length > 0 ? args[0] : null;
        String pkg = target instanceof ComponentName ? ((ComponentName) target).getPackageName()
                : target instanceof String ? (String) target : null;
        if (pkg != null && PackageManagerProxy.isHiddenPackage(pkg)) {
            setResult(method.getName().startsWith("get") ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT : null);
            return true;
        }
        return super.beforeInvoke(who, method, args);
    }
}
