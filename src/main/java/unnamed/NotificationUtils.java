package unnamed;

import android.support.v4.app.NotificationCompat;

/**
 * Notification builder helpers.
 */
public class NotificationUtils {

    /** Stamps the notification with the current time and shows it. */
    public static void setNotificationWhen(NotificationCompat.Builder builder) {
        builder.setWhen(System.currentTimeMillis());
        builder.setShowWhen(true);
    }
}
