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
 * getActivityInfo: a clone's activity is answered from the plugin manager, as ServiceInfoHook answers services.
 */
class ActivityInfoHook extends BaseHook {
    final PackageManagerProxy host;

    ActivityInfoHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 1 && args[0] instanceof ComponentName) {
            ActivityInfo info = PluginServiceClient.getInstance().getActivityInfo((ComponentName) args[0],
                    PackageManagerProxy.flagsOf(args[1]), DockerService.getDefaultPid());
            if (info != null) {
                info.applicationInfo.uid = DockerService.getPluginClient(DockerService.getDefaultPid()).getUid(info.packageName);
                setResult(info);
                return true;
            }
        }
        return super.beforeInvoke(who, method, args);
    }
}
