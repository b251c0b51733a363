package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.IInterface;

/**
 * Hook table of the notification service (INotificationManager): notifications and toasts of a
 * plugin are posted under the host package, with ids mapped per plugin process.
 */
class GlobalServiceHookHandler extends BaseBinderProxy {

    GlobalServiceHookHandler(Context context, IInterface original) {
        super(context, original);
    }

    @Override
    protected void registerHandlers() {
        methodHandlers.put("enqueueNotification", new NotificationIdHook(this, context));
        methodHandlers.put("enqueueNotificationWithTag", new NotificationBuilderHook(this, context));
        methodHandlers.put("enqueueNotificationWithTagPriority", new NotificationBuilderHook(this, context));
        methodHandlers.put("cancelNotification", new ProxyPackageNameHook(this, context));
        methodHandlers.put("cancelNotificationWithTag", new ToastPackageHook(this, context));
        methodHandlers.put("cancelAllNotifications", new PackageNameHook2(this, context));
        methodHandlers.put("enqueueToast", new ToastViewContextHookJB(this, context));
        methodHandlers.put("cancelToast", new PassThroughHook(this, context));
        methodHandlers.put("areNotificationsEnabledForPackage", new EmptyHook(this, context));
        methodHandlers.put("getActiveNotifications", new EmptyHook(this, context));
    }

    /**
     * Only a plugin process has its notifications rewritten; the host's own go through as they
     * are.
     */
    @Override
    protected boolean isEnabled() {
        return DockerService.isVirtualProcess();
    }

    /**
     * Index of the Notification argument; 0 when there is none (index 0 is always the package).
     */
    int getNotificationIndex(Object[] args) {
        int index = indexOfInstance(args, Notification.class, 0);
        return index > 0 ? index : 0;
    }
}
