/*
 * Serves getUserData from MiniAccountManager after the real call. It replays the argument array
 * unchanged against (Account, String) and makes the lookup's return the call's result; the base
 * hook masks package arguments before the call and runs again after it.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetUserDataHandler extends MaskPackageArgHook{

	public GetUserDataHandler(Context context) {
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
		Class<?>[] parameterTypes = new Class<?>[]{Account.class, String.class};
		// Both values must already be in Account, String order, since no adjustment or padding
		// happens here.
		result = ReflectUtils2.invoke(MiniAccountManager.getInstance(), "getUserData", parameterTypes, args);
		setResult(result);
		super.afterInvoke(receiver, method, args, result);
	}
	
	
}
