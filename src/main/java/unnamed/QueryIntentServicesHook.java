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
 * queryIntentServices: the clones' services that match are added to the system's answer.
 */
class QueryIntentServicesHook extends BaseHook {
    final PackageManagerProxy host;

    QueryIntentServicesHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected void afterInvoke(Object who, Method method, Object[] args, Object result) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 2 && args[0] instanceof Intent) {
            List plugin = PluginServiceClient.getInstance().queryIntentServices((Intent) args[0], (String) args[1],
                    PackageManagerProxy.flagsOf(args[2]), DockerService.getDefaultPid());
            setResult(PackageManagerProxy.addPluginEntries(result, plugin));
        }
        super.afterInvoke(who, method, args, result);
    }
}
