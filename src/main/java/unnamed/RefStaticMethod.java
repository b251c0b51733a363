package unnamed;

import java.lang.reflect.Method;

/**
 * A static method of a hidden class.
 */
public class RefStaticMethod {
    private final Method method;

    RefStaticMethod(Method method) {
        this.method = method;
    }

    public Object invoke(Object... args) {
        return RefMethod.call(method, null, args);
    }
}
