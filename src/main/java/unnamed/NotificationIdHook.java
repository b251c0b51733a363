/*
 * Rewrites a notification call whose arguments are a package String, an Integer id and a
 * Notification. The package becomes the host's, and PluginServiceClient may then post or intercept
 * the notification, in which case invoke returns true. Otherwise acquireProcess may replace the id
 * with a plugin uid, and the icon policy is applied before invoke returns false.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import msdocker.PluginPackageInfo;

import java.lang.reflect.Method;

class NotificationIdHook extends BaseMethodHook {

	int resolvedId, lastId;
	final GlobalServiceHookHandler manager;

	NotificationIdHook(GlobalServiceHookHandler manager, Context context) {
		super(manager, context);
		this.manager = manager;
	}

	@Override
	protected boolean invoke(Object receiver, Method method, Object[] args) {

		// Any other argument types skip all rewriting and return false.
		if (null != args && args[0] instanceof String
				&& args[1] instanceof Integer && args[2] instanceof Notification) {
			String pkg = (String) args[0];
			int notifyId = (Integer) args[1];
			// lastId keeps the caller's id and resolvedId the id actually sent; they differ only
			// when acquireProcess returns info.
			lastId = notifyId;
			resolvedId = lastId;
			Notification notification = (Notification) args[2];
			args[0] = context.getPackageName();

			if (PluginServiceClient.getInstance().postNotification(
					DockerService.getProcessName(), notifyId, null,
					notification, DockerService.getDefaultPid())) {
				return true;
			}

			int state = PluginServiceClient.getInstance()
					.getNotificationInterceptState(
							DockerService.getProcessName(),
							DockerService.getDefaultPid());

			if (state == 1) {
				return true;
			}

			PluginPackageInfo desc = PluginHost.getInstance().acquireProcess(
					DockerService.getProcessName(), lastId, null,
					notification.flags);
			if (desc != null) {
				resolvedId = desc.uid;
				args[1] = desc.uid;
			}

			// The icon policy gets the caller's original package, not the host name already placed
			// in args[0].
			notification = NotificationIconHelper.applyIconPolicy(context, pkg,
					notification, false);
			args[2] = notification;

		}
		return false;
	}

}
