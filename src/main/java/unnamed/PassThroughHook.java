/*
 * A BaseMethodHook whose invoke only delegates to the superclass with the same receiver, method
 * and arguments, keeping its GlobalServiceHookHandler in a field.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class PassThroughHook extends BaseMethodHook {

    final GlobalServiceHookHandler manager;

    PassThroughHook(GlobalServiceHookHandler manager, Context context) {
        super(manager, context);
        this.manager = manager;
    }

    @Override
    protected boolean invoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return super.invoke(receiver, method, args);

    }
}
