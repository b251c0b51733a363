package unnamed;

import android.content.Context;
import android.os.IInterface;

/**
 * Hook table bound to a system-service interface from the start. HookManager builds the Proxy
 * with createProxy(getOriginal()) and swaps it in.
 */
public abstract class BaseBinderProxy extends HookRegistry {

    public BaseBinderProxy(Context context, IInterface original) {
        super(context);
        setOriginal(original);
    }

    /**
     * Index of the first element at or after start that is an instance of clazz; -1 when args is
     * null or nothing matches.
     */
    static int indexOfInstance(Object[] args, Class<?> clazz, int start) {
        if (args != null) {
            for (int i = start; i < args.length; i++) {
                if (clazz.isInstance(args[i])) {
                    return i;
                }
            }
        }
        return -1;
    }
}
