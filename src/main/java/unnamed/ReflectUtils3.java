/*
 * Reads or writes a named field by reflection, looking it up on the given class rather than obj's
 * runtime class; setAccessible lifts Java access checks.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectUtils3 {
    public static Object getField(Object obj, Class cls, String field) throws IllegalAccessException, NoSuchFieldException {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(obj);
    }

    public static void setField(Object obj, Class cls, String field, Object v) throws IllegalAccessException, NoSuchFieldException {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(obj, v);
    }
}
