/*
 * Adds one catch around BaseHook's call sequence. The target exception of a failed real call goes
 * to unwrapThrowable, which by default throws it unchanged.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 处理要hook的方法抛出异常的问题.
 * 取出InvocationTargetException中的TargetException,直接抛出.
 */
public class ExceptionUnwrapHook extends BaseHook {
    public ExceptionUnwrapHook(Context c) {
        super(c);
    }

    @Override
    public synchronized Object invokeHooked(Object receiver, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            return super.invokeHooked(receiver, method, args);
        } catch (InvocationTargetException e) {
            return unwrapThrowable(e.getTargetException());
        }
    }

    /**
     * Subclasses can override this to turn a failure into a return value. The default rethrows, so
     * its return null is never reached.
     */
    protected Object unwrapThrowable(Throwable targetException) {
        ExceptionUnwrapHook.rethrow(targetException);
        return null;
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
