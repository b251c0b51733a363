/*
 * Answers getPermissionInfo from the plugin service when the arguments start with a String name
 * and Integer flags. A non-null PermissionInfo becomes the result and true is returned. A null
 * answer, or other argument shapes, fall through to BaseHook.beforeInvoke unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PermissionInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class PermissionInfoHook extends BaseHook {
    final PackageManagerProxy host;

    PermissionInfoHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        PermissionInfo pi;
        if (args != null && args.length > 1 && (args[0] instanceof String) && (args[1] instanceof Integer)) {
            try {
                pi = PluginServiceClient.getInstance().getPermissionInfo((String) args[0], ((Integer) args[1]).intValue(), DockerService.getDefaultPid());
            } catch (android.os.RemoteException e) {
                pi = null;
            }
            if (pi != null) {
                setResult(pi);
                return true;
            }
        }
        return super.beforeInvoke(who, method, args);
    }
}
