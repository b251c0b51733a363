package unnamed;

import java.lang.reflect.Field;

/**
 * An instance field of a hidden class.
 */
public class RefObject {
    private final Field field;

    RefObject(Field field) {
        this.field = field;
    }

    public Object get(Object obj) {
        try {
            return field.get(obj);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void set(Object obj, Object value) {
        try {
            field.set(obj, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
