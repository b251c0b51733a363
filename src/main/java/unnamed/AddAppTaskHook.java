/*
 * Logs each addAppTask call, then defers to PackageNameIndexHook. Its default index of -1 leaves
 * the arguments untouched, so the real call runs unchanged.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class AddAppTaskHook extends PackageNameIndexHook {
	public AddAppTaskHook(Context context) {
		super(context);
	}

	@Override
	protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Logger.i(ActivityManagerHooks.TAG, "addAppTask");
		return super.beforeInvoke(receiver, method, args);
	}
}
