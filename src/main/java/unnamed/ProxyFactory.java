package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Builds a stand-in object for the given interfaces whose calls go to a hook table.
 */
final class ProxyFactory {

    private ProxyFactory() {
    }

    static Object create(ClassLoader loader, Class<?>[] interfaces, InvocationHandler handler) {
        return Proxy.newProxyInstance(loader, interfaces, handler);
    }
}
