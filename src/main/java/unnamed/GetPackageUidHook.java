/*
 * Answers getPackageUid for plugin packages. When the first argument is a String naming a plugin
 * package for the default pid, the uid comes from the plugin client for that pid and is set as the
 * result; any other call goes to BaseHook's beforeInvoke unchanged.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GetPackageUidHook extends BaseHook {

	final PackageManagerProxy service;

	GetPackageUidHook(PackageManagerProxy service, Context context) {
		super(context);
		this.service = service;
	}

	@Override
	protected boolean beforeInvoke(Object receiver, Method method, Object[] args)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		if (null != args) {
			String pkg = null;
			if (args.length > 0) {
				if (args[0] != null && args[0] instanceof String) {
					pkg = (String) args[0];
				}

				if (pkg != null
						&& PluginServiceClient.getInstance().isPluginPackage(
								pkg, DockerService.getDefaultPid())) {
					int uid = DockerService.getPluginClient(
							DockerService.getDefaultPid()).getPackageUid(
							pkg);
					// The uid is boxed to Integer for setResult, and returning true here means the
					// superclass path is not taken.
					setResult(uid);
					return true;
				}

			}
		}
		return super.beforeInvoke(receiver, method, args);
	}

}
