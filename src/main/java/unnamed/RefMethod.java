package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An instance method of a hidden class.
 */
public class RefMethod {
    private final Method method;

    RefMethod(Method method) {
        this.method = method;
    }

    public Object invoke(Object receiver, Object... args) {
        return call(method, receiver, args);
    }

    static Object call(Method method, Object receiver, Object[] args) {
        try {
            return method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new RuntimeException(cause);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
