/*
 * Rewrites toast calls made with a package String, a nullable caller String and an Integer user
 * id. The package becomes the host's, and acquireProcessWithoutFlags supplies the package name and
 * uid that replace the caller and the id. When it returns null, releaseProcess(null) is called and
 * invoke returns true without reaching the superclass; a disabled manager also returns true at
 * once.
 */
package unnamed;

import android.content.Context;
import msdocker.PluginPackageInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ToastPackageHook extends BaseMethodHook {

	final GlobalServiceHookHandler manager;

	ToastPackageHook(GlobalServiceHookHandler manager, Context context) {
		super(manager, context);
		this.manager = manager;
	}

	@Override
	protected boolean invoke(Object receiver, Method method, Object[] args)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		if (!manager.isEnabled()) {
			return true;
		}

		// Argument shapes other than String, String or null, then Integer pass to the superclass
		// unchanged.
		if (null != args && args.length > 2) {
			if (args[0] instanceof String
					&& (args[1] == null || args[1] instanceof String)
					&& args[2] instanceof Integer) {
				String caller = (String) args[1];
				int userId = (Integer) args[2];
				args[0] = context.getPackageName();
				PluginPackageInfo desc = PluginHost.getInstance()
						.acquireProcessWithoutFlags(
								DockerService.getProcessName(), userId, caller);
				if (desc == null) {
					PluginHost.getInstance().releaseProcess((String) null);
					return true;
				} else {
					args[1] = desc.packageName;
					args[2] = desc.uid;
				}

			}
		}
		return super.invoke(receiver, method, args);
	}
}
