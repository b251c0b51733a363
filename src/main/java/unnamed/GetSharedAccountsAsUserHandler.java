/*
 * Serves getSharedAccountsAsUser from MiniAccountManager after the real call. It replays the
 * unchanged arguments against a single int parameter and sets the lookup's return as the call's
 * result; package masking by the base hook happens before the call.
 */
package unnamed;

import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetSharedAccountsAsUserHandler extends MaskPackageArgHook{
	
	public GetSharedAccountsAsUserHandler(Context context) {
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
		Class<?>[] parameterTypes = new Class<?>[]{int.class};
		
		// args is not passed through AccountMethodArgs, so it must already be the lone int value
		// for this signature.
		result = ReflectUtils2.invoke(MiniAccountManager.getInstance(), "getSharedAccountsAsUser", parameterTypes, args);		
		setResult(result);
		super.afterInvoke(receiver, method, args, result);
	}
	
	
}
