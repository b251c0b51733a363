/*
 * For publishService, rewrites the service intent through
 * ActivityManagerHooks.replaceServiceIntent and answers 0 if that reports a dead service side. It
 * stops with true when the first argument is a NullBinder; otherwise BaseHook runs.
 */
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class PublishServiceHook extends BaseHook {

    public PublishServiceHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        Logger.i(ActivityManagerHooks.TAG, "publishService");
        try {
            // This runs before the NullBinder check, so the rewrite also happens for calls that
            // are then stopped.
            ActivityManagerHooks.replaceServiceIntent(args);
        } catch (DeadObjectException e) {
            setResult(0);
            return true;
        }
        if (args != null && args.length > 0 && args[0] instanceof NullBinder) {
            return true;
        }
        return super.beforeInvoke(receiver, method, args);
    }
}
