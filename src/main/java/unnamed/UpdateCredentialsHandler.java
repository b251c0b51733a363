package unnamed;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.special.MiniAccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * After the call, forwards updateCredentials to MiniAccountManager with the first argument
 * wrapped.
 */
class UpdateCredentialsHandler extends MaskPackageArgHook {

    public UpdateCredentialsHandler(Context context) {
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

        // The wrap is done in place, so both the forwarded call and the superclass receive the
        // ResponseWrapper.
        args[0] = new ResponseWrapper(args[0]);

        // The lookup uses these six parameter types, so args must hold six entries in this order.
        Class<?>[] argTypeList = {
                Account.class, String.class, Bundle.class, Activity.class, AccountManagerCallback.class, Handler.class
        };
        ReflectUtils2.invokeMethod(MiniAccountManager.getInstance(), "updateCredentials", argTypeList, args);
        super.afterInvoke(receiver, method, args, result);
    }
}
