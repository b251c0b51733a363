/*
 * Answers getProviderInfo from the plugin service when the arguments start with a ComponentName
 * and Integer or Long flags, using the default pid. A found ProviderInfo becomes the result and
 * true is returned. A null answer or other argument shapes defer to BaseHook.beforeInvoke.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ProviderInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ProviderInfoHook extends BaseHook {
    final PackageManagerProxy host;

    public ProviderInfoHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Logger.i(PackageManagerProxy.TAG, "getProviderInfo");
        if (args != null && args.length >= 2 && (args[0] instanceof ComponentName) && PackageManagerProxy.isFlags(args[1])) {
            ComponentName componentName = (ComponentName) args[0];
            int flags = PackageManagerProxy.flagsOf(args[1]);
            ProviderInfo providerInfo;
            try {
                providerInfo = PluginServiceClient.getInstance().getProviderInfo(componentName, flags, DockerService.getDefaultPid());
            } catch (android.os.RemoteException e) {
                providerInfo = null;
            }
            if (providerInfo != null) {
                // Overwrites the application uid with the uid that the default pid's plugin client
                // holds for this package name, before the info is handed back.
                providerInfo.applicationInfo.uid = DockerService.getPluginClient(DockerService.getDefaultPid()).getUid(providerInfo.packageName);
                setResult(providerInfo);
                return true;
            }
        }
        return super.beforeInvoke(who, method, args);
    }
}
