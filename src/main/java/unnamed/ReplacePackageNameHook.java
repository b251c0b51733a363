/*
 * Replaces the first String argument, whatever it holds, with the host package name, then calls
 * BaseHook. beforeInvoke is final, so subclasses can't change this.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReplacePackageNameHook extends BaseHook {
    final ActivityManagerHooks host;

    ReplacePackageNameHook(ActivityManagerHooks host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected final boolean beforeInvoke(Object receiver, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        int index = indexOfInstance(args, String.class, 0);
        // A negative index means no String argument was found, and args stay as they are.
        if(index >= 0) {
            args[index] = context.getPackageName();
        }

        return super.beforeInvoke(receiver, method, args);
    }
}
