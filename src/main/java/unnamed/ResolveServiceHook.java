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
 * resolveService: as ResolveIntentHook, for a clone's service.
 */
class ResolveServiceHook extends BaseHook {
    final PackageManagerProxy host;

    ResolveServiceHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 2 && args[0] instanceof Intent) {
            try {
                ResolveInfo info = PluginServiceClient.getInstance().resolveService((Intent) args[0], (String) args[1],
                        PackageManagerProxy.flagsOf(args[2]), DockerService.getDefaultPid());
                if (info != null) {
                    setResult(info);
                    return true;
                }
            } catch (RemoteException e) {
                Logger.e(PackageManagerProxy.TAG, "resolveService", e);
            }
        }
        return super.beforeInvoke(who, method, args);
    }
}
