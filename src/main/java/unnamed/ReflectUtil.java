package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Calls hidden framework methods and reads hidden fields by name. */
public class ReflectUtil {
    /**
     * Calls the method of that name declared by the class (or a superclass) whose parameter count
     * matches args (null for none).
     */
    public static Object invokeMethod(String className, String methodName, Object target, Object[] args)
            throws Exception {
        int argCount = args == null ? 0 : args.length;
        for (Class cls = Class.forName(className); cls != null; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == argCount) {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }

    public static Object invokeStaticMethod(String className, String methodName, Class[] types, Object... args)
            throws Exception {
        Method method = Class.forName(className).getDeclaredMethod(methodName, types);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    /**
     * Reads the field of that name declared by the class or a superclass.
     */
    public static Object getField(String className, Object target, String fieldName) throws Exception {
        for (Class cls = Class.forName(className); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(className + "." + fieldName);
    }
}
