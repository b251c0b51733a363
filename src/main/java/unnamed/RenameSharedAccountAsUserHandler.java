/*
 * Handles renameSharedAccountAsUser by logging, running the base hook step, then forwarding the
 * call by reflection to MiniAccountManager as an (Account, String, int) call. The forwarded return
 * value is ignored.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class RenameSharedAccountAsUserHandler extends MaskPackageArgHook {

    public RenameSharedAccountAsUserHandler(Context context) {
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
                Account.class, String.class, int.class
        };
        // args goes through unchanged, so it must line up with Account, String, then int. The
        // superclass receives the original result.
        ReflectUtils2.invokeMethod(MiniAccountManager.getInstance(), "renameSharedAccountAsUser", argTypeList, args);
        super.afterInvoke(receiver, method, args, result);
    }
}
