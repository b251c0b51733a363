/*
 * Replays getAuthTokenLabel on MiniAccountManager after the call, matching (response, String,
 * String) with the response callback wrapped in place. The base hook masks package arguments
 * before the call, and its afterInvoke runs last with the modified array.
 */
package unnamed;

import android.accounts.IAccountManagerResponse;
import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetAuthTokenLabelHandler extends MaskPackageArgHook{

	public GetAuthTokenLabelHandler(Context context) {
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
		args[0] = new ResponseWrapper(response);
		Class<?>[] parameterTypes = new Class<?>[]{IAccountManagerResponse.class, String.class, String.class};
		// The reflective call's return is not stored, unlike the handlers here that call
		// setResult.
		ReflectUtils2.invoke(MiniAccountManager.getInstance(), "getAuthTokenLabel", parameterTypes, args);		
		super.afterInvoke(receiver, method, args, result);
	}
	
}
