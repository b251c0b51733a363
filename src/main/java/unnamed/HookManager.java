package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.IInterface;

/**
 * Swaps the hook tables into this process's system-service objects: each original is replaced by
 * the Proxy its table builds (HookRegistry.createProxy).
 */
public class HookManager {
    private static final String TAG = "HookManager";
    private static HookManager sInstance;

    public static synchronized HookManager getInstance() {
        if (sInstance == null) {
            sInstance = new HookManager();
        }
        return sInstance;
    }

    public void installHook(Context context) throws Exception {
        installNotificationHook(context);
    }

    /**
     * NotificationManager keeps the notification service in its static sService.
     */
    private void installNotificationHook(Context context) throws Exception {
        Object service = ReflectUtil.invokeStaticMethod("android.app.NotificationManager", "getService", new Class[0]);
        GlobalServiceHookHandler handler = new GlobalServiceHookHandler(context, (IInterface) service);
        ReflectUtils3.setField(null, NotificationManager.class, "sService", handler.createProxy(handler.getOriginal()));
        Logger.i(TAG, "notification service hooked");
    }
}
