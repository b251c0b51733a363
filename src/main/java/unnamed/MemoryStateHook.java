/*
 * Logs each getMyMemoryState call under the activity manager tag and otherwise defers fully to
 * BaseHook. Neither the arguments nor the result are changed here.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class MemoryStateHook extends BaseHook {

    public MemoryStateHook(Context hostContext) {
        super(hostContext);
    }
    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Logger.i(ActivityManagerHooks.TAG, "getMyMemoryState");
        return super.beforeInvoke(receiver, method, args);
    }
}
