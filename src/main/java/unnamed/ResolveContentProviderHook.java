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
 * resolveContentProvider: a clone's authority is answered from the plugin manager; any other reaches the system.
 */
class ResolveContentProviderHook extends BaseHook {
    final PackageManagerProxy host;

    ResolveContentProviderHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 1 && args[0] instanceof String) {
            try {
                ProviderInfo info = PluginServiceClient.getInstance().resolveContentProvider(PackageManagerProxy.flagsOf(args[1]),
                        (String) args[0], Integer.valueOf(0), DockerService.getDefaultPid());
                if (info != null) {
                    setResult(info);
                    return true;
                }
            } catch (RemoteException e) {
                Logger.e(PackageManagerProxy.TAG, "resolveContentProvider", e);
            }
        }
        return super.beforeInvoke(who, method, args);
    }
}
