/*
 * Forwards confirmCredentials to MiniAccountManager after the call. The base hook masks package
 * arguments beforehand, then the response callback is wrapped and the argument array is replayed
 * against confirmCredentials(response, Account, Bundle, boolean), and the return value is not
 * used.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.accounts.special.MiniAccountManager;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ConfirmCredentialsHandler extends MaskPackageArgHook{

	public ConfirmCredentialsHandler(Context context) {
		super(context);
	}
	
	@Override
	protected boolean beforeInvoke(Object receiver, Method method, Object[]args)	throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		Logger.i(AccountManagerStub.tag, "method.name:"+method.getName());
		super.beforeInvoke(receiver, method, args);
		return true;
	}

	@Override
	protected void afterInvoke(Object receiver, Method method, Object[]args, Object result)	throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		Object response = args[0];
		// This overwrites args[0] in place, so the base afterInvoke also sees the ResponseWrapper
		// rather than the caller's original response object.
		args[0] = new ResponseWrapper(response);
		
		Class<?>[] parameterTypes = new Class<?>[]{IAccountManagerResponse.class, Account.class, Bundle.class, boolean.class};
		ReflectUtils2.invoke(MiniAccountManager.getInstance(), "confirmCredentials", parameterTypes, args);		
		
		super.afterInvoke(receiver, method, args, result);
	}
	
	
}
