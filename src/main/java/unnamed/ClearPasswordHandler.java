/*
 * Replays a clearPassword call on MiniAccountManager: before the call it logs the method name and
 * lets the package-masking base hook run, and after the call it looks up clearPassword by a single
 * Account parameter and invokes it with the same argument array.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ClearPasswordHandler extends MaskPackageArgHook{

	public ClearPasswordHandler(Context context) {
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
		Class<?>[] parameterTypes = new Class<?>[]{Account.class};
		// The lookup uses only the Account type, so args is expected to hold just the account by
		// the time it gets here.
		ReflectUtils2.invoke(MiniAccountManager.getInstance(), "clearPassword", parameterTypes, args);		
		super.afterInvoke(receiver, method, args, result);
	}
	
	
}
