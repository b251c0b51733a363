/*
 * Answers getServiceInfo from the plugin service when the arguments start with a ComponentName and
 * Integer or Long flags, using the default pid. A found ServiceInfo becomes the result and true is
 * returned. A null answer or other argument shapes defer to BaseHook.beforeInvoke.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ServiceInfoHook extends BaseHook {
    final PackageManagerProxy host;

    public ServiceInfoHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Logger.i(PackageManagerProxy.TAG, "getServiceInfo");
        if (args != null && args.length >= 2 && (args[0] instanceof ComponentName) && PackageManagerProxy.isFlags(args[1])) {
            ComponentName componentName = (ComponentName) args[0];
            int flags = PackageManagerProxy.flagsOf(args[1]);
            ServiceInfo serviceInfo;
            try {
                serviceInfo = PluginServiceClient.getInstance().getServiceInfo(componentName, flags, DockerService.getDefaultPid());
            } catch (android.os.RemoteException e) {
                serviceInfo = null;
            }
            if (serviceInfo != null) {
                // Overwrites the application uid with the uid that the default pid's plugin client
                // holds for this package name, before the info is handed back.
                serviceInfo.applicationInfo.uid = DockerService.getPluginClient(DockerService.getDefaultPid()).getUid(serviceInfo.packageName);
                setResult(serviceInfo);
                return true;
            }
        }
        return super.beforeInvoke(who, method, args);
    }
}
