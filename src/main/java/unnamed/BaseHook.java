/*
 * Base for method handlers. invokeHooked calls beforeInvoke, then makes the real reflective call
 * unless beforeInvoke returned true, then calls afterInvoke. It returns the value given to
 * setResult if there was one, otherwise the real return value. Subclasses override the two
 * callbacks, and the two factories build handlers that put the package name into the first or last
 * argument.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.locks.ReentrantLock;

public class BaseHook {

    protected final Context context;
    private static final String TAG = BaseHook.class.getSimpleName();
    private ReentrantLock lock;
    private boolean resultSet;
    private Object result;

    public BaseHook(Context c) {
        result = null;
        resultSet = false;
        lock = new ReentrantLock();
        context = c;
    }

    /**
     * Synchronized because result and resultSet are per-instance and reset on every call; without
     * it, concurrent calls on one handler could return each other's results. When the real call is
     * skipped, afterInvoke sees res as null, so a skipping subclass must call setResult or the
     * caller gets null. If the real call throws, afterInvoke is skipped and
     * InvocationTargetException propagates. Calls taking over 50 ms are logged.
     */
    public synchronized Object invokeHooked(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException

    {
        long start = System.currentTimeMillis();
        long cost = 0;
        try {
            resultSet = false;
            result = null;
            boolean before = beforeInvoke(receiver, method, args);
            Object res = null;
            if (!before) {
                res = method.invoke(receiver, args);
            }
            afterInvoke(receiver, method, args, res);
            return resultSet ? result : res;
        } finally {
            long end = System.currentTimeMillis();
            cost = end - start;
            if (cost > 50) {
                Logger.i(TAG, "doHookInner method(%s.%s) cost %s ms", method.getDeclaringClass().getName(), method.getName(), cost);
            }
        }
    }

    public void setResult(Object r) {
        result = r;
        resultSet = true;
    }

    protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException

    {
        return false;
    }

    protected void afterInvoke(Object receiver, Method method, Object[] args, Object res)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException

    {

    }

    /**
     * Searches from start onward for the first element that is an instance of clazz. Null elements
     * never match, and a null array or a start past the end gives -1.
     */
    protected int indexOfInstance(Object args[], Class clazz, int start) {
        if (args != null) {

            for (int i = start; i < args.length; i++) {
                if (clazz.isInstance(args[i])) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    public static BaseHook createForFirstArg(Context context) {
        return new PackageNameArgHook(context, 0);
    }

    /**
     * -1 means the last argument, because PackageNameArgHook adds the array length to a negative
     * index.
     */
    public static BaseHook createForLastArg(Context context) {
        return new PackageNameArgHook(context, -1);
    }
}
