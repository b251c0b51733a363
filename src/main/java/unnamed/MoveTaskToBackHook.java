/*
 * Logs the task id of each moveTaskToBack call and defers to BaseHook with the arguments
 * unchanged.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class MoveTaskToBackHook extends BaseHook {

    public MoveTaskToBackHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        // Needs args non-null and args[0] a non-null Integer, or the unboxing throws before
        // anything is logged.
        int taskId = (Integer) args[0];
        Logger.i(ActivityManagerHooks.TAG, "moveTaskToBack taskId:%s", taskId);
        return super.beforeInvoke(receiver, method, args);
    }
}
