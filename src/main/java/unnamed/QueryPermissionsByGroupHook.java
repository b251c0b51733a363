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
 * queryPermissionsByGroup: the clones' permissions of the group are added to the system's answer.
 */
class QueryPermissionsByGroupHook extends BaseHook {
    final PackageManagerProxy host;

    QueryPermissionsByGroupHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected void afterInvoke(Object who, Method method, Object[] args, Object result) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 1 && (args[0] == null || args[0] instanceof String)) {
            try {
                List plugin = PluginServiceClient.getInstance().queryPermissionsByGroup((String) args[0], PackageManagerProxy.flagsOf(args[1]), DockerService.getDefaultPid());
                setResult(PackageManagerProxy.addPluginEntries(result, plugin));
            } catch (RemoteException e) {
                Logger.e(PackageManagerProxy.TAG, "queryPermissionsByGroup", e);
            }
        }
        super.afterInvoke(who, method, args, result);
    }
}
