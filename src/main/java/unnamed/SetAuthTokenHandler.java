/*
 * Handles setAuthToken by logging, running the base hook step, then forwarding the call by
 * reflection to MiniAccountManager as an (Account, String, String) call. The forwarded return
 * value is ignored.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class SetAuthTokenHandler extends MaskPackageArgHook {

    public SetAuthTokenHandler(Context context) {
        super(context);
    }


    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Logger.i(AccountManagerStub.tag, "method.name:" + method.getName());
        // The superclass return value is dropped, so true is reported whatever that step decided.
        super.beforeInvoke(receiver, method, args);
        return true;
    }

    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args, Object result)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

        Class<?>[] argTypeList = {
                Account.class, String.class, String.class
        };
        // args goes through unchanged, so it must line up with the Account and two Strings. The
        // superclass receives the original result.
        ReflectUtils2.invokeMethod(MiniAccountManager.getInstance(), "setAuthToken", argTypeList, args);
        super.afterInvoke(receiver, method, args, result);
    }
}
