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
 * getAllPermissionGroups: the clones' permission groups are added to the system's answer.
 */
class AllPermissionGroupsHook extends BaseHook {
    final PackageManagerProxy host;

    AllPermissionGroupsHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected void afterInvoke(Object who, Method method, Object[] args, Object result) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        try {
            List plugin = PluginServiceClient.getInstance().getAllPermissionGroups(args != null && args.length > 0 ? PackageManagerProxy.flagsOf(args[0]) : 0, DockerService.getDefaultPid());
            setResult(PackageManagerProxy.addPluginEntries(result, plugin));
        } catch (RemoteException e) {
            Logger.e(PackageManagerProxy.TAG, "getAllPermissionGroups", e);
        }
        super.afterInvoke(who, method, args, result);
    }
}
