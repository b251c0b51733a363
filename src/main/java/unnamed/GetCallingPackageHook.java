package unnamed;

import android.content.Context;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * getCallingPackage: for a clone's activity, the package that started it, as the plugin manager
 * recorded; otherwise the system's answer.
 */
class GetCallingPackageHook extends BaseHook {

    GetCallingPackageHook(Context context) {
        super(context);
    }

    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args, Object res) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 0 && args[0] instanceof IBinder) {
            Object plugin = answer((IBinder) args[0]);
            if (plugin != null) {
                setResult(plugin);
            }
        }
        super.afterInvoke(receiver, method, args, res);
    }

    Object answer(IBinder token) {
        return PluginServiceClient.getInstance().getCallingPackage(token, DockerService.getDefaultPid());
    }
}
