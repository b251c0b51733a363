/*
 * Rewrites the package name of a getPackageGids call before it proceeds. When the first argument
 * is a String that PluginServiceClient reports as a plugin package for the default pid, it is
 * replaced with the host context's package name, and then BaseHook's beforeInvoke runs.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetPackageGidsHook extends BaseHook {

	final PackageManagerProxy service;

	GetPackageGidsHook(PackageManagerProxy service, Context context) {
		super(context);
		this.service = service;
	}

	@Override
	protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		Logger.i(PackageManagerProxy.TAG, "getPackageGids");
		// Null or empty args skip the rewrite and go straight to the superclass.
		if (null != args && args.length > 0) {
			String pkg = null;
			if (args[0] != null && args[0] instanceof String) {
				pkg = (String) args[0];
			}

			if (pkg != null
					&& PluginServiceClient.getInstance().isPluginPackage(pkg,
							DockerService.getDefaultPid())) {
				// The array is changed in place, so later handling sees the host name where the
				// plugin name was.
				args[0] = context.getPackageName();
			}

		}
		return super.beforeInvoke(receiver, method, args);
	}

}
