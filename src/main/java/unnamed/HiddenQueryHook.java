/*
 * After the call, replaces the result with an empty ArrayList when there is more than one argument
 * and the first is a String that HookFilter accepts. For other argument shapes no result is set
 * here.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

class HiddenQueryHook extends BaseHook {
    final PackageManagerProxy host;

    HiddenQueryHook(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected void afterInvoke(Object who, Method method, Object[] args, Object result) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (args == null || args.length <= 1 || !(args[0] instanceof String) || !HookFilter.getInstance().isAllowed((String) args[0])) {
            super.beforeInvoke(who, method, args);
        } else {
            setResult(new ArrayList());
        }
    }
}
