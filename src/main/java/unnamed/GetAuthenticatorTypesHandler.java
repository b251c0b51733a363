/*
 * Serves getAuthenticatorTypes from MiniAccountManager after the real call. The arguments are
 * normalised by AccountMethodArgs and are then matched to a single int parameter, and the lookup's
 * return becomes the call's result.
 */
package unnamed;

import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetAuthenticatorTypesHandler extends MaskPackageArgHook{

	public GetAuthenticatorTypesHandler(Context context) {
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
		Object[] args2;
		args2 = AccountMethodArgs.adjustArguments(method, args);
		Class<?>[] parameterTypes = new Class<?>[]{int.class};
		result = ReflectUtils2.invoke(MiniAccountManager.getInstance(), "getAuthenticatorTypes", parameterTypes, args2);
		
		setResult(result);
		// The base afterInvoke receives the adjusted array and the new result, not the caller's
		// originals.
		super.afterInvoke(receiver, method, args2, result);
	}
	
	
}
