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
 * getInstalledPackages: the clones are listed beside the system's packages, less those hidden from them.
 */
class InstalledPackagesHook extends BaseHook {
    final PackageManagerProxy host;

    InstalledPackagesHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected void afterInvoke(Object who, Method method, Object[] args, Object result) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        try {
            Object list = PackageManagerProxy.addPluginEntries(result,
                    clones(args != null && args.length > 0 ? PackageManagerProxy.flagsOf(args[0]) : 0));
            PackageManagerProxy.filterHiddenPackages(list instanceof List ? (List) list : null);
            PackageManagerProxy.filterUnavailablePackages(list instanceof List ? (List) list : null);
            setResult(list);
        } catch (RemoteException e) {
            Logger.e(PackageManagerProxy.TAG, method.getName(), e);
        }
        super.afterInvoke(who, method, args, result);
    }

    List clones(int flags) throws RemoteException {
        return PluginServiceClient.getInstance().getInstalledPackages(flags, DockerService.getDefaultPid());
    }
}
