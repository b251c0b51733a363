/*
 * Handles addAccountExplicitly. After the base hook steps, it forwards the call by reflection to
 * MiniAccountManager with exactly three arguments and makes that return value the call's result.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.special.MiniAccountManager;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class AddAccountExplicitlyHandler extends MaskPackageArgHook {

    public AddAccountExplicitlyHandler(Context context) {
        super(context);
    }


    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Logger.i(AccountManagerStub.tag, "method.name:" + method.getName());
        super.beforeInvoke(receiver, method, args);
        return true;
    }

    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args, Object result)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

        Class<?>[] argTypeList = {
                Account.class, String.class, Bundle.class
        };
        // Arrays.copyOf fits the binder arguments to the three listed types. A four-element array
        // loses its last element, and a two-element array gets a null Bundle.
        Object ret = ReflectUtils2.invokeMethod(MiniAccountManager.getInstance(), "addAccountExplicitly", argTypeList, java.util.Arrays.copyOf(args, argTypeList.length));
        setResult(ret);

        // The superclass sees the forwarded value rather than the original result.
        super.afterInvoke(receiver, method, args, ret);
    }
}
