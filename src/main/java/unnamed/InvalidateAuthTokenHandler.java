/*
 * Replays invalidateAuthToken on MiniAccountManager after the real call, passing the argument
 * array unchanged as two Strings. The base hook masks package arguments before the call. The
 * reflective call's return is ignored and setResult is never called.
 */
package unnamed;

import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class InvalidateAuthTokenHandler extends MaskPackageArgHook{

	public InvalidateAuthTokenHandler(Context context) {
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
		Class<?>[] parameterTypes = new Class<?>[]{String.class, String.class};
		// No AccountMethodArgs adjustment is applied, so args must already be exactly the two
		// String values.
		ReflectUtils2.invoke(MiniAccountManager.getInstance(), "invalidateAuthToken", parameterTypes, args);		
		super.afterInvoke(receiver, method, args, result);
	}
	
	
}
