package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * startService: an intent for a clone's service goes to the stub service the plugin manager
 * selects (ActivityManagerHooks.replaceServiceIntent); the calling package is the host's.
 * BindServiceHook and StopServiceHook do the same.
 */
class StartServiceHook extends HostPackageHook {

    StartServiceHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            ActivityManagerHooks.replaceServiceIntent(args);
        } catch (android.os.DeadObjectException e) {
            // the plugin manager is gone: nothing is started
            setResult(null);
            return true;
        }
        return super.beforeInvoke(receiver, method, args);
    }
}
