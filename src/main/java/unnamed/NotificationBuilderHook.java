/*
 * Rewrites notification-posting calls so that a plugin's notification is posted under the host
 * package. invoke puts the host name into the package arguments, may reset a -2 or -1 user id to
 * 0, and lets PluginServiceClient post or intercept the notification. Otherwise it applies the
 * icon policy and replaces the String and id before the notification with the PluginPackageInfo
 * from acquireProcess. originalId and resolvedId carry that id swap to afterInvoke, which writes
 * resolvedId into the first int[] argument when it still holds originalId.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import msdocker.PluginPackageInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class NotificationBuilderHook extends BaseMethodHook {

	private int originalId;
	private int resolvedId;
	final GlobalServiceHookHandler manager;

	NotificationBuilderHook(GlobalServiceHookHandler manager, Context context) {
		super(manager, context);
		this.manager = manager;
	}

	@Override
	protected boolean invoke(Object receiver, Method method, Object[] args) {
		// A call that returns before the ids are read leaves the pair equal, so afterInvoke
		// changes nothing.
		this.resolvedId = this.originalId;

		// When the manager is disabled, invoke returns true before any argument is touched.
		if (!this.manager.isEnabled()) {
			return true;
		}

		try {
			// The notification sits at notifyIdIndex, with the id one slot before it and a String
			// two slots before it; an index of 0 or less leaves args unchanged.
			int notifyIdIndex = manager.getNotificationIndex(args);

			if (notifyIdIndex > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                    // From API 18 the second argument also receives the host package name.
                    args[1] = context.getPackageName();

                    // The userId (last argument): only -2 and -1 are considered, and they become 0 only when the host package
                    // info fails BitmapHelper.isValid. A non-Integer here throws into the outer
                    // catch.
                    if (args[args.length - 1] != null) {
                        if ((int) args[args.length - 1] == -2 || (int) args[args.length - 1] == -1) {
                            PackageInfo packageInfo = null;
                            try {
                                packageInfo = context.getPackageManager().getPackageInfo(
                                        context.getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (packageInfo != null && !BitmapHelper.isValid(packageInfo)) {
                                args[args.length - 1] = 0;
                            }
                        }
                    }
                }

                args[0] = context.getPackageName();
                // When PluginServiceClient posts the notification itself, invoke returns true with
                // the package arguments already rewritten.
                if (PluginServiceClient.getInstance().postNotification(
                        DockerService.getProcessName(), (Integer) args[notifyIdIndex - 1],
                        (String) args[notifyIdIndex - 2], (Notification) args[notifyIdIndex],
                        DockerService.getDefaultPid())) {
                    return true;
                }


                int state = PluginServiceClient.getInstance()
                        .getNotificationInterceptState(
                                DockerService.getProcessName(),
                                DockerService.getDefaultPid());


                // An intercept state of 1 also ends with true, before the ids are recorded.
                if (state == 1) {
                    return true;
                }

                String pkg = (String) args[notifyIdIndex - 2];

				Notification notification = (Notification) args[notifyIdIndex];

				// The ids are recorded only once a call gets this far, so earlier exits leave
				// afterInvoke comparing the two equal values.
				this.originalId = (int) args[notifyIdIndex - 1];
				this.resolvedId = this.originalId;

				String callingPkg = DockerService.getProcessName();

				args[notifyIdIndex] = NotificationIconHelper.applyIconPolicy(
						context, callingPkg, notification, false);


				// acquireProcess receives the original id and the flags of the icon-adjusted
				// notification. A non-null result replaces the String with its packageName and the
				// id with its uid; for example, id 7 with desc.uid 12 makes afterInvoke turn an
				// int[] {7} into {12}.
				PluginPackageInfo desc = PluginHost.getInstance()
						.acquireProcess(callingPkg, originalId, pkg,
                                ((Notification) args[notifyIdIndex]).flags);


				if (desc != null) {
                    args[notifyIdIndex - 2] = desc.packageName;
					args[notifyIdIndex - 1] = desc.uid;
					resolvedId = desc.uid;
				}

			}
		} catch (Exception e) {
			// Any exception is printed and invoke still returns false, keeping whatever argument
			// changes were made before the exception.
			e.printStackTrace();
		}

		return false;
	}

	@Override
	protected void afterInvoke(Object receiver, Method method, Object[] args,
			Object result) throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {


		if (null != args) {

			// The search starts at 0, but a match at index 0 is ignored because only indexes above
			// 0 pass.
			int aryIndex = findArgIndex(args, int[].class, 0);
			if (aryIndex > 0) {
				int[] ary = (int[]) args[aryIndex];

				// Only the first element is compared; a null or empty array, or one that does not
				// hold originalId, is left alone.
				if (ary != null && ary.length > 0 && ary[0] == originalId) {

					ary[0] = resolvedId;
				}
			}
		}
		super.afterInvoke(receiver, method, args, result);
	}

	/**
	 * Returns the first index at or after start whose argument is an instance of clazz, or -1 when
	 * there is none or args is null; null elements never match.
	 */
	private int findArgIndex(Object[] args, Class clazz, int start) {
		if (null != args) {
			for (int i = start; i < args.length; i++) {
				if (clazz.isInstance(args[i])) {
					return i;
				}
			}
			return -1;
		}
		return -1;
	}

}
