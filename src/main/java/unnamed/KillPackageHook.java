/*
 * Takes over killBackgroundProcesses for plugin packages. When the first argument names a plugin
 * package, PluginServiceClient is asked to kill that package's background processes for the
 * default pid, and the base hook is skipped. Other packages go to BaseHook.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class KillPackageHook extends BaseHook {

    public KillPackageHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        if (args != null && args.length > 0 && args[0] != null && args[0] instanceof String) {
            String packageName = (String) args[0];
            if (ActivityManagerHooks.isPluginPackage(packageName)) {
                try {
                    PluginServiceClient.getInstance().killBackgroundProcesses(packageName, DockerService.getDefaultPid());
                } catch (android.os.RemoteException e) {
                    Logger.e(ActivityManagerHooks.TAG, "killBackgroundProcesses", e);
                }
                // True is returned even if the remote call failed, so plugin names never reach the
                // base handling.
                return true;
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }
}
