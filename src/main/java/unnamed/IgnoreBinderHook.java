/*
 * Stops handling with true, without calling the base hook, when the first argument is a
 * NullBinder. Every other call goes to BaseHook unchanged.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class IgnoreBinderHook extends BaseHook {

    final ActivityManagerHooks host;

    public IgnoreBinderHook(ActivityManagerHooks host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        // instanceof is false for null, so a null first argument takes the base path.
        if (args != null && args.length > 0 && args[0] instanceof NullBinder) {
            return true;
        }
        return super.beforeInvoke(receiver, method, args);
    }

}
