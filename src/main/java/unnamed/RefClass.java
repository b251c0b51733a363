package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Fills the static Ref* fields of a mirror class from the real (hidden) class, by field name.
 * A member the platform lacks leaves its field null; a missing class leaves all of them null.
 */
public final class RefClass {
    private static final String TAG = "RefClass";

    private RefClass() {
    }

    public static Class init(Class<?> mirror, String className) {
        Class<?> real;
        try {
            real = Class.forName(className, false, RefClass.class.getClassLoader());
        } catch (Throwable e) {
            Logger.w(TAG, "no class " + className);
            return null;
        }
        for (Field f : mirror.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) continue;
            Class<?> type = f.getType();
            try {
                Object ref = null;
                if (type == RefObject.class) {
                    ref = new RefObject(findField(real, f.getName()));
                } else if (type == RefStaticField.class) {
                    ref = new RefStaticField(findField(real, f.getName()));
                } else if (type == RefMethod.class) {
                    ref = new RefMethod(findMethod(real, f));
                } else if (type == RefStaticMethod.class) {
                    ref = new RefStaticMethod(findMethod(real, f));
                }
                if (ref != null) {
                    f.setAccessible(true);
                    f.set(null, ref);
                }
            } catch (Throwable e) {
                Logger.w(TAG, "no member " + className + "." + f.getName());
            }
        }
        return real;
    }

    static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(cls.getName() + "." + name);
    }

    static Method findMethod(Class<?> cls, Field mirrorField) throws NoSuchMethodException {
        String name = mirrorField.getName();
        MethodParams params = mirrorField.getAnnotation(MethodParams.class);
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            if (params != null) {
                try {
                    Method m = c.getDeclaredMethod(name, params.value());
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException e) {
                    // look in the superclass
                }
            } else {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(name)) {
                        m.setAccessible(true);
                        return m;
                    }
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }
}
