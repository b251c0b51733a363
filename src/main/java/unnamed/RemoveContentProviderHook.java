package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class RemoveContentProviderHook extends BaseHook {

    public RemoveContentProviderHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        // Logging only. The arguments reach super.beforeInvoke unchanged, so the default handling
        // applies to every call.
        Logger.i(ActivityManagerHooks.TAG, "removeContentProviderExternal");
        return super.beforeInvoke(receiver, method, args);
    }
}
