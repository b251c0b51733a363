/*
 * Answers isUserRunning from the plugin service client instead of the real call, always using the
 * current process's user.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.UserHandle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class IsUserRunningHook extends BaseHook {
    final ActivityManagerHooks owner;
    public IsUserRunningHook(ActivityManagerHooks owner, Context c) {
        super(c);
        this.owner = owner;
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        Logger.i(ActivityManagerHooks.TAG, "isUserRunning");
        return true;
    }

    @Override
    public void afterInvoke(Object receiver, Method method, Object[] args, Object res) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        int userId = UserHandle.myUserId();
        boolean success = false;
        // From N onward, the second argument is an int flag read as true only when it equals 1; a
        // non-Integer reads as false. Before N it is unboxed as a Boolean. The first argument is
        // ignored and UserHandle.myUserId is used instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(args[1] instanceof Integer) {
                success = (Integer)args[1] == 1;
            }
        }
        else {
            success = (Boolean)args[1];
        }
        Boolean result = PluginServiceClient.getInstance().isUserRunning(userId, success);
        setResult(result);
        // BaseHook.afterInvoke is empty, so this call does not change the result.
        super.afterInvoke(receiver, method, args, result);
    }
}
