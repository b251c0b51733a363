package unnamed;

import java.lang.reflect.Field;

/**
 * A static field of a hidden class.
 */
public class RefStaticField {
    private final Field field;

    RefStaticField(Field field) {
        this.field = field;
    }

    public Object get() {
        try {
            return field.get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
