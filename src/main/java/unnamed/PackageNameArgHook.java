/*
 * Writes the host context's package name into one argument slot before the real call. The slot is
 * fixed at construction and can count from the end.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PackageNameArgHook extends BaseHook {
    private int argIndex;

    public PackageNameArgHook(Context c, int i) {
        super(c);
        argIndex = i;
    }

    @Override
    protected final boolean beforeInvoke(Object receiver, Method method, Object args[]) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A negative index counts back from the end; for example, -1 with three arguments becomes
        // 2. Only an in-range slot holding null or a String is overwritten. Any other slot, or a
        // null array, leaves args unchanged.
        if (args != null) {
            int transmitIndex = argIndex;
            if (transmitIndex < 0) {
                transmitIndex += args.length;
            }
            if (transmitIndex >= 0 && transmitIndex < args.length && (args[transmitIndex] == null || (args[transmitIndex] instanceof String))) {
                args[transmitIndex] = context.getPackageName();
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }

    /**
     * The class and both overrides are final, so subclassing cannot change this placement rule.
     */
    @Override
    protected final void afterInvoke(Object receiver, Method method, Object args[], Object res) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        super.afterInvoke(receiver, method, args, res);
    }
}
