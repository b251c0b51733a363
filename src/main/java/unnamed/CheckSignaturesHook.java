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
 * checkSignatures: two packages of which one is a clone are compared by the plugin manager; checkUidSignatures (two uids) reaches the system.
 */
class CheckSignaturesHook extends BaseHook {
    final PackageManagerProxy host;

    CheckSignaturesHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 1 && args[0] instanceof String && args[1] instanceof String
                && (PackageManagerProxy.isHiddenPackage((String) args[0])
                || PackageManagerProxy.isHiddenPackage((String) args[1]))) {
            try {
                setResult(PluginServiceClient.getInstance().checkSignatures((String) args[0], (String) args[1], DockerService.getDefaultPid()));
                return true;
            } catch (RemoteException e) {
                Logger.e(PackageManagerProxy.TAG, "checkSignatures", e);
            }
        }
        return super.beforeInvoke(who, method, args);
    }
}
