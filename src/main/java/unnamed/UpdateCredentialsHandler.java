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
 * After the call, forwards updateCredentials to MiniAccountManager and wraps the first argument
 * for the superclass.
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

        // The wrap is done in place, so the superclass receives the ResponseWrapper.
        args[0] = new ResponseWrapper(args[0]);

        // The binder call's args are response, Account, authTokenType, expectActivityLaunch and
        // options; the forwarded call takes the Account, String and Bundle, with no Activity,
        // callback or Handler.
        Object[] forwardArgs = {args[1], args[2], args[4], null, null, null};
        Class<?>[] argTypeList = {
                Account.class, String.class, Bundle.class, Activity.class, AccountManagerCallback.class, Handler.class
        };
        ReflectUtils2.invokeMethod(MiniAccountManager.getInstance(), "updateCredentials", argTypeList, forwardArgs);
        super.afterInvoke(receiver, method, args, result);
    }
}
