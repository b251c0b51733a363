/*
 * Takes over foreground-notification updates for a plugin ServiceRecord. When the five leading
 * arguments have the expected types, it sets the record's foreground state, notification id and
 * icon-adjusted notification. It then passes the record to PluginServiceManager.updateForeground.
 * A static initializer reflects once over com.android.internal.R$layout and maps each public
 * static final int field's value to its name in layoutNames. Calls whose arguments don't match
 * return false.
 */
package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

class NotificationHook extends BaseHook {

    /**
     * Maps an Integer layout id to its field name; raw types, filled only by loadLayoutNames.
     */
    private static Map layoutNames = new HashMap(0);

    static {
        loadLayoutNames();
    }

    private static void loadLayoutNames() {
        try {
            // If the class can't be found or read, the outer catch logs it and the map stays
            // empty.
            Class layout = Class.forName("com.android.internal.R$layout");
            Field[] fields = layout.getDeclaredFields();
            for (Field field : fields) {
                if (Modifier.isPublic(field.getModifiers())
                        && Modifier.isStatic(field.getModifiers())
                        && Modifier.isFinal(field.getModifiers())) {
                    try {
                        // getInt(null) works because the field is static. A field that can't be
                        // read as int throws IllegalArgumentException; the outer catch handles it,
                        // which ends the whole loop early.
                        int value = field.getInt(null);
                        layoutNames.put(value, field.getName());
                    } catch (IllegalAccessException e) {
                        Logger.e(ActivityManagerHooks.TAG, "read com.android.internal.R$layout.%s", e, field.getName());
                    }

                }
            }
        } catch (Exception e) {
            Logger.e(ActivityManagerHooks.TAG, "read com.android.internal.R$layout", e);
        }
    }

    public NotificationHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        boolean ret = false;
        // Expects component, ServiceRecord, id, notification (may be null) and the remove flag as
        // the first five arguments.
        if (args != null && args.length > 4) {
            if (args[0] instanceof ComponentName && args[1] instanceof ServiceRecord &&
                    args[2] instanceof Integer &&
                    (args[3] == null || args[3] instanceof Notification) &&
                    args[4] instanceof Boolean) {
                final ServiceRecord record = (ServiceRecord) args[1];
                final int id = (int) args[2];
                final Notification notification = (Notification) args[3];
                final boolean removeNotification = (boolean) args[4];
                // The activity time is stamped for every matching call, whatever foreground state
                // follows.
                record.lastActivityTime = System.currentTimeMillis();
                if (id != 0 && notification != null) {

                    boolean canRebuild;
                    // From KitKat on, the notification must have a contentView or the rebuild
                    // extra. On older releases it is taken as rebuildable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        canRebuild = (notification.contentView != null ||
                                notification.extras.getBoolean("android.rebuild.contentView"));
                    } else {
                        canRebuild = true;
                    }
                    // Foreground needs a nonzero id, a notification, rebuildable content and a
                    // nonzero icon. For example, id 5 with icon 0 goes to the else branch and
                    // clears foreground.
                    if (canRebuild && notification.icon != 0) {
                        record.foreground = true;
                        record.notificationId = id;
                        record.notification = NotificationIconHelper.applyIconPolicy(context, record.service.getPackageName(), notification, true);
                    } else {
                        // keepNotification is the inverse of the caller's removeNotification flag.
                        record.keepNotification = !removeNotification;
                        record.foreground = false;
                    }
                } else {
                    record.keepNotification = !removeNotification;
                    record.foreground = false;
                }
                PluginServiceManager.getInstance().updateForeground(record);

                // True only for matched calls; this method never calls the base beforeInvoke.
                ret = true;
            }
        }

        return ret;
    }
}
