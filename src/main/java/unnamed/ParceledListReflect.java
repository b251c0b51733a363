package unnamed;

import java.lang.reflect.Method;

/**
 * The platform's hidden android.content.pm.ParceledListSlice: its class, its List constructor and
 * getList(). The fields are null where the platform lacks it.
 */
class ParceledListReflect {
    static Class<?> Class;
    static Ctor ctor;
    static Method getList;

    static {
        try {
            Class = java.lang.Class.forName("android.content.pm.ParceledListSlice");
            ctor = new Ctor(Class.getConstructor(java.util.List.class));
            getList = Class.getMethod("getList");
        } catch (Exception e) {
            Class = null;
        }
    }

    static class Ctor {
        private final java.lang.reflect.Constructor<?> constructor;

        Ctor(java.lang.reflect.Constructor<?> constructor) {
            this.constructor = constructor;
        }

        Object newInstance(Object... args) {
            try {
                return constructor.newInstance(args);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
