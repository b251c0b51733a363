/*
 * Serves getAccountsByTypeForPackage from MiniAccountManager after the real call. It uses the
 * arguments normalised by AccountMethodArgs, adds the current process name as the third String
 * when only two remain, and sets the lookup's return as the call's result.
 */
package unnamed;

import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetAccountsByTypeForPackageHandler extends MaskPackageArgHook{

	public GetAccountsByTypeForPackageHandler(Context context) {
		super(context);
	}
	
	@Override
	protected boolean beforeInvoke(Object receiver, Method method, Object[]args)	throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		Logger.i(AccountManagerStub.tag, "method   method.name:"+method.getName());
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
		// Example: a two-element adjusted array (a, b) becomes (a, b, processName). The third slot
		// is filled only when the array is shorter than three, and an array of fewer than two
		// elements throws here.
		if(args2.length<3){
			invokeArgs = new Object[]{args2[0],args2[1],DockerService.getProcessName()};
		}
		Class<?>[] parameterTypes = new Class<?>[]{String.class, String.class, String.class};
		
		result = ReflectUtils2.invoke(MiniAccountManager.getInstance(), "getAccountsByTypeForPackage", parameterTypes, invokeArgs);		
		setResult(result);
		super.afterInvoke(receiver, method, args2, result);
	}
	
	
}
