/*
 * Handles renameAccount. After the base hook steps, it wraps the response listener in
 * ResponseWrapper and forwards the call by reflection to MiniAccountManager. The forwarded return
 * value is ignored and the result left as it was.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class RenameAccountHandler extends MaskPackageArgHook {

    public RenameAccountHandler(Context context) {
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

        // The wrapper replaces element 0 in the array itself, so the forwarded call and the
        // superclass both receive the wrapper.
        args[0] = new ResponseWrapper(args[0]);

        Class<?>[] argTypeList = {
                IAccountManagerResponse.class, Account.class, String.class
        };
        // The array must line up with response, Account, then the new name String.
        ReflectUtils2.invokeMethod(MiniAccountManager.getInstance(), "renameAccount", argTypeList, args);
        super.afterInvoke(receiver, method, args, result);
    }
}
