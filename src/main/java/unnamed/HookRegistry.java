package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table of method hooks for one system-service object, and the InvocationHandler of the
 * java.lang.reflect.Proxy that stands in for it. A call whose method name has a hook goes through
 * BaseHook.invokeHooked on the original object; any other call goes to the original unchanged.
 */
public class HookRegistry implements InvocationHandler {

    static final String TAG = HookRegistry.class.getSimpleName();

    protected final Context context;

    /**
     * Keyed by method name, so every overload of a name shares one hook.
     */
    protected final Map<String, BaseHook> methodHandlers = new HashMap<String, BaseHook>();

    private Object original;

    public HookRegistry(Context context) {
        this.context = context;
        registerHandlers();
    }

    protected void registerHandlers() {
    }

    /**
     * When false, every call goes straight to the original object.
     */
    protected boolean isEnabled() {
        return true;
    }

    public Object getOriginal() {
        return original;
    }

    public void setOriginal(Object original) {
        this.original = original;
    }

    /**
     * Builds the stand-in for original: a Proxy implementing every interface of its class and its
     * superclasses, dispatching to this registry.
     */
    public Object createProxy(Object original) {
        this.original = original;
        List<Class<?>> interfaces = new ArrayList<Class<?>>();
        for (Class<?> c = original.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (!interfaces.contains(i)) {
                    interfaces.add(i);
                }
            }
        }
        return Proxy.newProxyInstance(original.getClass().getClassLoader(),
                interfaces.toArray(new Class<?>[interfaces.size()]), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        BaseHook hook = isEnabled() ? methodHandlers.get(method.getName()) : null;
        if (hook == null) {
            // ExceptionUnwrapHook hands the original's own exception to the caller.
            return new ExceptionUnwrapHook(context).invokeHooked(original, method, args);
        }
        try {
            return hook.invokeHooked(original, method, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException() != null ? e.getTargetException() : e;
        }
    }
}
