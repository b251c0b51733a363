/*
 * Replays getAccountsByFeatures on MiniAccountManager after the call. The arguments are normalised
 * by AccountMethodArgs, the response callback is wrapped, and a process-name argument is added
 * when missing. The base afterInvoke then receives the adjusted array, and the reflective call's
 * return is not used.
 */
package unnamed;

import android.accounts.IAccountManagerResponse;
import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetAccountsByFeaturesHandler extends MaskPackageArgHook{
	
	public GetAccountsByFeaturesHandler(Context context) {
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

		// The wrapper goes into args2 before any padding, so the padded copy below carries it as
		// well.
		args2[0] = new ResponseWrapper(response);
		
		Object[] invokeArgs = args2;
		// Example: (response, type, features) becomes (wrapper, type, features, processName); an
		// array of four or more elements is passed through unchanged.
		if(args2.length<=3){
			invokeArgs = new Object[]{args2[0],args2[1],args2[2], DockerService.getProcessName()};
		}		
		Class<?>[] parameterTypes = new Class<?>[]{IAccountManagerResponse.class, String.class, String[].class, String.class};
		ReflectUtils2.invoke(MiniAccountManager.getInstance(), "getAccountsByFeatures", parameterTypes, invokeArgs);
		super.afterInvoke(receiver, method, args2, result);
	}
	
	
}
