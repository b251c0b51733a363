/*
 * Logs each getRunningServiceControlPanel call and otherwise behaves like BaseHook: the arguments,
 * the real call and its result all pass through untouched.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class RunningServiceControlPanelHook extends BaseHook {
    public RunningServiceControlPanelHook(Context c) {
        super(c);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Logger.i(ActivityManagerHooks.TAG, "getRunningServiceControlPanel");
        return super.beforeInvoke(receiver, method, args);
    }
}
