/*
 * Handles the accountAuthenticated binder call. beforeInvoke logs the method name and runs the
 * base hook step, and afterInvoke forwards the call by reflection to
 * MiniAccountManager.getInstance(). The forwarded return value then becomes the call's result.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class AccountAuthenticatedHandler extends MaskPackageArgHook {

    public AccountAuthenticatedHandler(Context context) {
        super(context);
    }


    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Logger.i(AccountManagerStub.tag, "method.name:" + method.getName());
        // The superclass return value is dropped, so this hook reports true whatever that step
        // decided.
        super.beforeInvoke(receiver, method, args);
        return true;
    }

    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args, Object result)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

        Class<?>[] argTypeList = {
                Account.class
        };
        // args is passed unchanged, so its one element must be the Account that argTypeList names.
        Object ret = ReflectUtils2.invokeMethod(MiniAccountManager.getInstance(), "accountAuthenticated", argTypeList, args);
        setResult(ret);

        // The superclass receives the forwarded value in place of the original result.
        super.afterInvoke(receiver, method, args, ret);
    }
}
