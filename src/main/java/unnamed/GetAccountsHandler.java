/*
 * Serves getAccounts from MiniAccountManager after the real call. It matches (String, String) with
 * the arguments normalised by AccountMethodArgs and sets the lookup's return as the call's result.
 */
package unnamed;

import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetAccountsHandler extends MaskPackageArgHook{
	
	public GetAccountsHandler(Context context) {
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
		
		Object[] invokeArgs = args2;
		// Example: (type) becomes (type, processName); an array of two or more elements passes
		// unchanged, and an empty one throws on args2[0].
		if(args2.length<=1){
			invokeArgs = new Object[]{args2[0], DockerService.getProcessName()};
		}		
		Class<?>[] parameterTypes = new Class<?>[]{String.class, String.class};
		result = ReflectUtils2.invoke(MiniAccountManager.getInstance(), "getAccounts", parameterTypes, invokeArgs);		
		setResult(result);
		// The base hook sees the adjusted array and the new result, not the caller's original
		// arguments.
		super.afterInvoke(receiver, method, args2, result);
	}
	
	
}
