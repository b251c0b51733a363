/*
 * Answers getPermissionGroupInfo from the plugin service when the first two arguments are a String
 * name and an Integer flags value. A non-null PermissionGroupInfo becomes the result and true is
 * returned. A null answer, or arguments of any other shape, fall through to BaseHook.beforeInvoke.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PermissionGroupInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class PermissionGroupInfoHook extends BaseHook {
    final PackageManagerProxy host;

    PermissionGroupInfoHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        PermissionGroupInfo pgi;
        if (args != null && args.length > 1 && (args[0] instanceof String) && (args[1] instanceof Integer)) {
            try {
                pgi = PluginServiceClient.getInstance().getPermissionGroupInfo((String) args[0], ((Integer) args[1]).intValue(), DockerService.getDefaultPid());
            } catch (android.os.RemoteException e) {
                pgi = null;
            }
            if (pgi != null) {
                setResult(pgi);
                return true;
            }
        }
        return super.beforeInvoke(who, method, args);
    }
}
