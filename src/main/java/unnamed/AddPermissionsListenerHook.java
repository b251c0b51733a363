/*
 * Handles addOnPermissionsChangeListener for the package manager proxy: beforeInvoke logs the call
 * under PackageManagerProxy.TAG and returns true directly instead of deferring to BaseHook's
 * beforeInvoke.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

class AddPermissionsListenerHook extends BaseHook {

	final PackageManagerProxy service;

	AddPermissionsListenerHook(PackageManagerProxy service, Context context) {
		super(context);
		this.service = service;
	}

	@Override
	protected boolean beforeInvoke(Object receiver, Method method, Object[] args) {
		Logger.i(PackageManagerProxy.TAG, "addOnPermissionsChangeListener");
		return true;
	}

}
