/*
 * Logs each queryIntentActivityOptions call and otherwise defers to BaseHook.beforeInvoke. Unlike
 * the other query hooks, it leaves the flags, the arguments and the result exactly as the host
 * produces them.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class QueryIntentActivityOptionsHook extends BaseHook {
    final PackageManagerProxy host;

    QueryIntentActivityOptionsHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Logger.i(PackageManagerProxy.TAG, "queryIntentActivityOptions");
        return super.beforeInvoke(who, method, args);
    }
}
