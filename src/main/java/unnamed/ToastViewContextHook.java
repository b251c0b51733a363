/*
 * Before a toast call proceeds, reads the mView and mNextView fields of the second argument
 * through IntentFieldAccessor. It sets each non-null view's mContext field to the host context and
 * then defers to BaseMethodHook's invoke.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ToastViewContextHook extends BaseMethodHook {

    final GlobalServiceHookHandler manager;

    ToastViewContextHook(GlobalServiceHookHandler manager, Context context) {
        super(manager, context);
        this.manager = manager;
    }

    @Override
    protected boolean invoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (null != args && args.length > 1) {
            Object tn = args[1];
            // The casts expect these fields to hold View objects; either one may be null, and a
            // null view is simply skipped.
            View view = (View) IntentFieldAccessor.getField(tn, "mView");
            View ntv = (View) IntentFieldAccessor.getField(tn, "mNextView");
            if (ntv != null) {
                IntentFieldAccessor.setField(ntv, "mContext", context);
            }
            if (view != null) {
                IntentFieldAccessor.setField(view, "mContext", context);
            }
        }
        return super.invoke(receiver, method, args);
    }
}
