/*
 * Logs the hooked method and lets the package-masking base hook run before the call; after the
 * call, a shortened copy of the arguments is replayed while the caller's own array goes on to the
 * base afterInvoke.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.accounts.special.MiniAccountManager;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Routes confirmCredentialsAsUser to MiniAccountManager's confirmCredentials that takes the
 * response, Account, Bundle and boolean, and drops the caller's last argument (the user id).
 */
class ConfirmCredentialsWithActivityHandler extends MaskPackageArgHook{

	public ConfirmCredentialsWithActivityHandler(Context context) {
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
		// all arguments but the last one
		Object[] arg2 = new Object[args.length - 1];
		
		// Example: (response, account, options, flag, userId) gives a four-element copy that
		// matches the four parameter types below. An empty args array fails earlier, at the
		// allocation, with a negative size.
		for(int i=0;i<arg2.length;i++){
			arg2[i] = args[i];
		}
				
		
		Object response = arg2[0];		

		// Only the copy gets the ResponseWrapper; args[0] is still the original response when args
		// reaches the base afterInvoke.
		arg2[0] = new ResponseWrapper(response);
		
		Class<?>[] parameterTypes = new Class<?>[]{IAccountManagerResponse.class, Account.class, Bundle.class, boolean.class};
		ReflectUtils2.invoke(MiniAccountManager.getInstance(), "confirmCredentials", parameterTypes, arg2);		
		super.afterInvoke(receiver, method, args, result);
	}
	
	
}
