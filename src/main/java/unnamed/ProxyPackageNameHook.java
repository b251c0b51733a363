/*
 * Rewrites calls whose first two arguments are a String and an Integer user id, before
 * BaseMethodHook's invoke runs. The String becomes the host package name, and the id becomes the
 * uid of the PluginPackageInfo that acquireProcess returns for the current process.
 */
package unnamed;

import android.content.Context;
import msdocker.PluginPackageInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ProxyPackageNameHook extends BaseMethodHook {

	final GlobalServiceHookHandler manager;

	public ProxyPackageNameHook(GlobalServiceHookHandler manager,
			Context context) {
		super(manager, context);
		this.manager = manager;
	}

	@Override
	protected boolean invoke(Object receiver, Method method, Object[] args)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		if (null != args && args.length > 1) {
			if (args[0] instanceof String && args[1] instanceof Integer) {
				int userId = (Integer) args[1];
				args[0] = context.getPackageName();
				// acquireProcess is given no package and -1 as flags; a null result leaves the id
				// as the caller gave it.
				PluginPackageInfo desc = PluginHost.getInstance()
						.acquireProcess(DockerService.getProcessName(), userId,
								null, -1);
				if (desc != null) {
					args[1] = desc.uid;
				}
			}
		}
		return super.invoke(receiver, method, args);
	}

}
