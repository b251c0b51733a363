package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.*;
import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * getApplicationInfo: a clone's package is answered from the plugin manager, under its own uid; any other package reaches the system.
 */
class ApplicationInfoHook extends BaseHook {
    final PackageManagerProxy host;

    ApplicationInfoHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 1 && args[0] instanceof String
                && PackageManagerProxy.isHiddenPackage((String) args[0])) {
            ApplicationInfo info = PluginServiceClient.getInstance().getApplicationInfo((String) args[0],
                    PackageManagerProxy.flagsOf(args[1]), DockerService.getDefaultPid());
            if (info != null) {
                info.uid = DockerService.getPluginClient(DockerService.getDefaultPid()).getUid(info.packageName);
                setResult(info);
                return true;
            }
        }
        return super.beforeInvoke(who, method, args);
    }
}
