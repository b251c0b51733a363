package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.dralerio.droidplugin.PluginApplication;

/**
 * Posts a one-shot update notification that opens the given intent when tapped.
 */
public class UpdateNotifier {
    private final Context context = PluginApplication.getAppContext();

    public void updateNotify(int id, String title, String text, String ticker, int iconRes,
                             Bitmap largeIcon, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(iconRes)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        NotificationUtils.setNotificationWhen(builder);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            manager.notify(id, builder.build());
        } catch (Exception e) {
            Logger.w("UpdateNotifier", "notify failed", e);
        }
    }
}
