/*
 * Replays getAuthToken on MiniAccountManager after the call, with the base hook masking package
 * arguments beforehand. The response callback is wrapped, the array must line up with the six
 * parameter types below, and the reflective call's return is not kept.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.accounts.special.MiniAccountManager;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetAuthTokenHandler extends MaskPackageArgHook{

	public GetAuthTokenHandler(Context context) {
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
		// args[0] is replaced in place, so the base afterInvoke also receives the ResponseWrapper.
		args[0] = new ResponseWrapper(response);
		
		Class<?>[] parameterTypes = new Class<?>[]{IAccountManagerResponse.class, Account.class, String.class, boolean.class, boolean.class, Bundle.class};
		ReflectUtils2.invoke(MiniAccountManager.getInstance(), "getAuthToken", parameterTypes, args);		
		super.afterInvoke(receiver, method, args, result);
	}
	
	
}
