package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a method by name on an object, searching its class and superclasses, public or not. A
 * failure, or an exception of the called method, comes out as a RuntimeException.
 */
public class ReflectUtils2 {

    /**
     * Picks the first method with this name and as many parameters as args has.
     */
    public static Object invoke(Object target, String name, Object[] args) {
        int count = args == null ? 0 : args.length;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == count) {
                    return call(m, target, args);
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    public static Object invoke(Object target, String name, Class[] types, Object[] args) {
        return invokeMethod(target, name, types, args);
    }

    public static Object invokeMethod(Object target, String name) {
        return invokeMethod(target, name, new Class[0], new Object[0]);
    }

    public static Object invokeMethod(Object target, String name, Class[] types, Object[] args) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return call(c.getDeclaredMethod(name, types), target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(name);
    }

    private static Object call(Method m, Object target, Object[] args) {
        try {
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
