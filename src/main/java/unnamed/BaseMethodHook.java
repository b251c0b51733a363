package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hook of the notification service (GlobalServiceHookHandler). Its before-step is named invoke;
 * by default it puts the host package in place of a plugin package in args[0], as the
 * notification service checks that name against the calling uid.
 */
class BaseMethodHook extends BaseHook {

    final GlobalServiceHookHandler handler;

    BaseMethodHook(GlobalServiceHookHandler handler, Context context) {
        super(context);
        this.handler = handler;
    }

    @Override
    protected final boolean beforeInvoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invoke(receiver, method, args);
    }

    /**
     * Returns true to skip the real call.
     */
    protected boolean invoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (args != null && args.length > 0 && args[0] instanceof String
                && !context.getPackageName().equals(args[0])
                && PluginServiceClient.getInstance().isPluginPackage((String) args[0], DockerService.getDefaultPid())) {
            args[0] = context.getPackageName();
        }
        return false;
    }
}
