/*
 * Replaces getUidForSharedUser's answer with the plugin service's uid for the shared-user name in
 * args[0], boxed as an Integer. beforeInvoke only logs and returns true. afterInvoke ignores the
 * host result and never calls super.afterInvoke.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

class SharedUserUidHook extends BaseHook {
    final PackageManagerProxy host;

    SharedUserUidHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) {
        Logger.i(PackageManagerProxy.TAG, "getUidForSharedUser");
        return true;
    }

    @Override
    protected void afterInvoke(Object who, Method method, Object[] args, Object result) {
        setResult(Integer.valueOf(PluginServiceClient.getInstance().getUidForSharedUser((String) args[0], DockerService.getDefaultPid())));
    }
}
