/*
 * Logs each getPackageSizeInfo call under PackageManagerProxy.TAG and then defers entirely to
 * BaseHook's beforeInvoke. Its arguments and result are not changed.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetPackageSizeInfoHook extends BaseHook {

	final PackageManagerProxy service;

	GetPackageSizeInfoHook(PackageManagerProxy service, Context context) {
		super(context);
		this.service = service;
	}

	@Override
	protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		Logger.i(PackageManagerProxy.TAG, "getPackageSizeInfo");
		return super.beforeInvoke(receiver, method, args);
	}

}
