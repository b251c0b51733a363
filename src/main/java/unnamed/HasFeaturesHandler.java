/*
 * Replays hasFeatures on MiniAccountManager after the call. The arguments are normalised by
 * AccountMethodArgs, the response callback is wrapped, and a process name is appended when only
 * three remain. The base afterInvoke gets the adjusted array, and the reflective call's return is
 * not kept.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.accounts.special.MiniAccountManager;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class HasFeaturesHandler extends MaskPackageArgHook{

	public HasFeaturesHandler(Context context) {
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
		args2[0] = new ResponseWrapper(response);
		
		// Example: (response, account, features) becomes (wrapper, account, features, processName)
		// to fit (response, Account, String[], String). The wrapper is set before padding so the
		// new array keeps it, and fewer than three elements throws.
		if(args2.length<4){
			Object[] paddedArgs = new Object[]{args2[0],args2[1],args2[2],DockerService.getProcessName()};
			args2 = paddedArgs;
		}
		Class<?>[] parameterTypes = new Class<?>[]{IAccountManagerResponse.class, Account.class, String[].class, String.class};
		ReflectUtils2.invoke(MiniAccountManager.getInstance(), "hasFeatures", parameterTypes, args2);
		super.afterInvoke(receiver, method, args2, result);
	}
	
	
}
