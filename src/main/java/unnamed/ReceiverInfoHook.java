/*
 * Answers getReceiverInfo from the plugin service when the arguments start with a ComponentName
 * and Integer or Long flags, using the default pid. A found ActivityInfo becomes the result and
 * true is returned. A null answer or other argument shapes defer to BaseHook.beforeInvoke.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReceiverInfoHook extends BaseHook {
    final PackageManagerProxy host;

    public ReceiverInfoHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Logger.i(PackageManagerProxy.TAG, "getReceiverInfo");
        if (args != null && args.length >= 2 && (args[0] instanceof ComponentName) && PackageManagerProxy.isFlags(args[1])) {
            ComponentName componentName = (ComponentName) args[0];
            int flags = PackageManagerProxy.flagsOf(args[1]);
            ActivityInfo receiverInfo;
            try {
                receiverInfo = PluginServiceClient.getInstance().getReceiverInfo(componentName, flags, DockerService.getDefaultPid());
            } catch (android.os.RemoteException e) {
                receiverInfo = null;
            }
            if (receiverInfo != null) {
                // Overwrites the application uid with the uid that the default pid's plugin client
                // holds for this package name, before the info is handed back.
                receiverInfo.applicationInfo.uid = DockerService.getPluginClient(DockerService.getDefaultPid()).getUid(receiverInfo.packageName);
                setResult(receiverInfo);
                return true;
            }
        }
        return super.beforeInvoke(who, method, args);
    }
}
