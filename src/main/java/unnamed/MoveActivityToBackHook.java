/*
 * Logs each moveActivityTaskToBack call under the ActivityManagerHooks tag, then passes the
 * unchanged arguments to BaseHook.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class MoveActivityToBackHook extends BaseHook {
    public MoveActivityToBackHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        Logger.i(ActivityManagerHooks.TAG, "moveActivityTaskToBack");
        return super.beforeInvoke(receiver, method, args);
    }
}
