/*
 * Before a call proceeds, replaces a String first argument with the host package name when
 * PluginServiceClient reports it as a plugin package, then defers to BaseHook's beforeInvoke.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class PackageNameHook2 extends BaseHook {

	final GlobalServiceHookHandler manager;

	public PackageNameHook2(GlobalServiceHookHandler manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		if (null != args && args.length > 0) {
			if (args[0] instanceof String) {
				String pkg = (String) args[0];
				// Unlike GetPackageGidsHook, this lookup passes 0 rather than
				// DockerService.getDefaultPid().
				if (PluginServiceClient.getInstance().isPluginPackage(pkg, 0)) {
					args[0] = context.getPackageName();
				}
			}
		}
		return super.beforeInvoke(receiver, method, args);
	}

}
