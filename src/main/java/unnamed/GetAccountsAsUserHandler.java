/*
 * Serves getAccountsAsUser from MiniAccountManager. After the base hook masks package arguments
 * and the real call returns, the arguments are normalised by AccountMethodArgs and padded with
 * this process's name when short, and the lookup result replaces the call's result.
 */
package unnamed;

import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetAccountsAsUserHandler extends MaskPackageArgHook{
	
	public GetAccountsAsUserHandler(Context context) {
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
		// Example: an adjusted array of (type, userId) becomes (type, userId, processName) to fit
		// (String, int, String); an array of fewer than two elements throws on args2[1].
		if(args2.length<3){
			invokeArgs = new Object[]{args2[0],args2[1],DockerService.getProcessName()};
		}		
		Class<?>[] parameterTypes = new Class<?>[]{String.class, int.class, String.class};
		result = ReflectUtils2.invoke(MiniAccountManager.getInstance(), "getAccountsAsUser", parameterTypes, invokeArgs);
		
		setResult(result);
		super.afterInvoke(receiver, method, args2, result);
	}
	
	
}
