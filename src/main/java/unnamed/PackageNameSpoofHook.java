/*
 * Before a PackageManager call whose first argument is a package name, swaps any name the plugin
 * service reports as a plugin package for the host's own package name. It then continues with
 * BaseHook.beforeInvoke. The args array is edited in place, so the forwarded call sees the host
 * name.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class PackageNameSpoofHook extends BaseHook {
    final PackageManagerProxy host;

    PackageNameSpoofHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 0 && (args[0] instanceof String)) {
            String pkgName = (String) args[0];
            if (PluginServiceClient.getInstance().isPluginPackage(pkgName, DockerService.getDefaultPid())) {
                args[0] = this.context.getPackageName();
            }
        }
        return super.beforeInvoke(who, method, args);
    }
}
