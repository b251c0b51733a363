package unnamed;

import java.lang.reflect.Field;

/**
 * Reads and writes a field of an object by name, declared by its class or a superclass. A null
 * object or a missing field reads as null and is not written.
 */
public class IntentFieldAccessor {
    private static final String TAG = "IntentFieldAccessor";

    private static Field find(Object obj, String name) {
        if (obj == null) return null;
        try {
            return RefClass.findField(obj.getClass(), name);
        } catch (NoSuchFieldException e) {
            Logger.w(TAG, "no field " + name + " in " + obj.getClass().getName());
            return null;
        }
    }

    public static Object getField(Object obj, String name) {
        Field field = find(obj, name);
        try {
            return field != null ? field.get(obj) : null;
        } catch (IllegalAccessException e) {
            Logger.w(TAG, "get " + name, e);
            return null;
        }
    }

    public static void setField(Object obj, String name, Object value) {
        Field field = find(obj, name);
        try {
            if (field != null) field.set(obj, value);
        } catch (IllegalAccessException e) {
            Logger.w(TAG, "set " + name, e);
        }
    }

    /**
     * As getField, but a missing field or a failed read throws IllegalAccessException.
     */
    public static Object readField(Object obj, String name) throws IllegalAccessException {
        return declared(obj.getClass(), name).get(obj);
    }

    public static Object readStaticField(Class cls, String name) throws IllegalAccessException {
        return declared(cls, name).get(null);
    }

    private static Field declared(Class cls, String name) throws IllegalAccessException {
        try {
            return RefClass.findField(cls, name);
        } catch (NoSuchFieldException e) {
            throw new IllegalAccessException("no field " + name + " in " + cls.getName());
        }
    }
}
