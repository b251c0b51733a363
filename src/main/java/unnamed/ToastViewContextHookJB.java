/*
 * Performs the same mContext replacement as ToastViewContextHook on the mView and mNextView fields
 * of the second argument, but only from API 16 (JELLY_BEAN) upward. On older releases the
 * arguments go untouched to BaseMethodHook's invoke.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ToastViewContextHookJB extends BaseMethodHook {

    final GlobalServiceHookHandler manager;

    ToastViewContextHookJB(GlobalServiceHookHandler manager, Context context) {
        super(manager, context);
        this.manager = manager;
    }

    @Override
    protected boolean invoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Below API 16 nothing is read or written, yet the superclass invoke still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            if (null != args && args.length > 1) {
                Object tn = args[1];
                // Fields are read by name through IntentFieldAccessor, and a view that comes back
                // null is skipped rather than written.
                View view = (View) IntentFieldAccessor.getField(tn, "mView");
                View ntv = (View) IntentFieldAccessor.getField(tn, "mNextView");
                if (ntv != null) {
                    IntentFieldAccessor.setField(ntv, "mContext", context);
                }
                if (view != null) {
                    IntentFieldAccessor.setField(view, "mContext", context);
                }
            }
        }
        return super.invoke(receiver, method, args);
    }
}
