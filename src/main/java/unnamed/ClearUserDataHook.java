package unnamed;

import android.content.Context;
import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * clearApplicationUserData: a clone's data lives in the plugin manager's folders, which clears
 * it; any other package reaches the system. DeleteCacheFilesHook does the same for the cache.
 */
class ClearUserDataHook extends BaseHook {
    final PackageManagerProxy host;

    ClearUserDataHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 1 && args[0] instanceof String
                && PackageManagerProxy.isHiddenPackage((String) args[0])) {
            try {
                clear((String) args[0], args[1]);
            } catch (RemoteException e) {
                Logger.e(PackageManagerProxy.TAG, method.getName(), e);
            }
            return true;
        }
        return super.beforeInvoke(who, method, args);
    }

    void clear(String pkg, Object observer) throws RemoteException {
        PluginServiceClient.getInstance().clearApplicationUserData(pkg, observer, DockerService.getDefaultPid());
    }
}
