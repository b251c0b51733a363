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
 * getNameForUid: a clone's virtual uid is named by its package, from the plugin manager.
 */
class NameForUidHook extends BaseHook {
    final PackageManagerProxy host;

    NameForUidHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected void afterInvoke(Object who, Method method, Object[] args, Object result) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 0 && args[0] instanceof Integer) {
            String[] pkgs = PluginServiceClient.getInstance().getPackagesForUid((Integer) args[0], DockerService.getDefaultPid());
            if (pkgs != null && pkgs.length > 0) {
                setResult(pkgs[0]);
            }
        }
        super.afterInvoke(who, method, args, result);
    }
}
