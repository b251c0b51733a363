/*
 * Logs each getPackageForToken call under the activity manager tag and defers to BaseHook without
 * touching the arguments or the result.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class TokenPackageHook extends BaseHook {

    public TokenPackageHook(Context hostContext) {
        super(hostContext);
    }
    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        Logger.i(ActivityManagerHooks.TAG, "getPackageForToken");
        return super.beforeInvoke(receiver, method, args);
    }
}
