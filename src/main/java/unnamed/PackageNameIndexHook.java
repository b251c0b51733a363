/*
 * Base for handlers that overwrite one argument with the host package name before the real call;
 * subclasses choose the index through getArgIndex.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PackageNameIndexHook extends BaseHook {
    public PackageNameIndexHook(android.content.Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // There is no bounds or type check. A non-negative index needs a non-null array long
        // enough to hold it, or the write throws.
        int argIndex = getArgIndex();
        if (argIndex >= 0)
            args[argIndex] = context.getPackageName();
        return super.beforeInvoke(receiver, method, args);
    }

    /**
     * The default of -1 turns the rewrite off.
     */
    protected int getArgIndex() {
        return -1;
    }
}
