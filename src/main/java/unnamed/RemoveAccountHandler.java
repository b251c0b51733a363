/*
 * Serves removeAccount from MiniAccountManager after the real call. The arguments are normalised
 * by AccountMethodArgs, the response callback is wrapped, and the array is matched to (response,
 * Account, boolean), with the lookup's return set as the call's result.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class RemoveAccountHandler extends MaskPackageArgHook{

	public RemoveAccountHandler(Context context) {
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
				
		Object response = args2[0];
		// The wrapper is written into the adjusted array, which the base afterInvoke then receives
		// along with the new result; an empty adjusted array would throw at args2[0].
		args2[0] = new ResponseWrapper(response);

		Class<?>[] parameterTypes = new Class<?>[]{IAccountManagerResponse.class, Account.class, boolean.class};
		result = ReflectUtils2.invoke(MiniAccountManager.getInstance(), "removeAccount", parameterTypes, args2);		
		setResult(result);
		super.afterInvoke(receiver, method, args2, result);
	}
	
	
}
