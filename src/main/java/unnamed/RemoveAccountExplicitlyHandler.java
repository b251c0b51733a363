/*
 * Handles removeAccountExplicitly. beforeInvoke logs the method name and runs the base hook step.
 * afterInvoke forwards the call by reflection to MiniAccountManager and publishes its return value
 * as the result.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class RemoveAccountExplicitlyHandler extends MaskPackageArgHook {

    public RemoveAccountExplicitlyHandler(Context context) {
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
                Account.class
        };
        // args is passed unchanged, so its single element must be the Account.
        Object ret = ReflectUtils2.invokeMethod(MiniAccountManager.getInstance(), "removeAccountExplicitly", argTypeList, args);
        setResult(ret);

        // The superclass gets the forwarded value, not the original result.
        super.afterInvoke(receiver, method, args, ret);
    }
}
