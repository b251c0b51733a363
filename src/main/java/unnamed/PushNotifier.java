/*
 * Shows the push configuration's content as a system notification or as a dialog. Both paths build
 * a jump intent from the section's type, dest and url fields. Each path records its show time with
 * PushManager once it has shown something. A single notification builder is kept per instance, so
 * settings from an earlier call remain on it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.qihoo.magic.DockerApplication;

import info.cloneapp.mochat.in.goast.R;

public class PushNotifier {

    private static final String tag = PushNotifier.class.getSimpleName();

    /**
     * Each push is posted under this fixed id, so a new push replaces any earlier one still in the
     * shade.
     */
    public static final int NOTIFY_ID_PUSH = 179912;

    private Context context = DockerApplication.getAppContext();
    private final NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @SuppressWarnings("deprecation")
    private final NotificationCompat.Builder notificationBuilder =
            new NotificationCompat.Builder(DockerApplication.getAppContext());

    @SuppressWarnings("deprecation")
    public void showPushNotify() {
        PushNotifyConfig config = PushConfigManager.getInstance()
                .getPushNotify();

        // Only a null check is made here; PushManager.shouldShowNotify is the call that also
        // checks enabled.
        if (config != null) {

            notificationBuilder.setSmallIcon(R.drawable.app_icon)
                    .setContentTitle(config.title)
                    .setContentText(config.content)
                    .setAutoCancel(true);


            Intent noticeIntent = createJumpIntent(config.type, config.dest, config.url);

            PendingIntent contentIntent = noticeIntent == null ? null : PendingIntent.getActivity(
                    context, 0, noticeIntent, 0);

            Notification n = notificationBuilder.getNotification();
            n.flags |= Notification.FLAG_AUTO_CANCEL;

            // Without a usable jump target, nothing is posted and no time is recorded, so the
            // notify section stays due.
            if (contentIntent != null) {
                notificationBuilder.setContentIntent(contentIntent);

                // The content intent is set on the builder before build, so the posted
                // notification carries it.
                notificationManager.notify(NOTIFY_ID_PUSH, notificationBuilder.build());

                PushManager.recordPushNotifyTime();
            }
        } else {
            Logger.d(tag, "notify is null");
        }
    }

    public void showPushDialog(Context context) {
        PushPromotionConfig config = PushConfigManager.getInstance()
                .getPushPromotion();

        if (config != null) {

            ConfirmDialog noticeDialog;

            // Type 0 gets a single-button dialog whose confirm only closes it. Any other type gets
            // two buttons, and confirm follows the jump intent, which may be null.
            if (config.type == 0) {
                noticeDialog = new ConfirmDialog(context, config.content, config.title, config.okText, null);
                noticeDialog.setOnConfirmListener(new DismissOnConfirm(this, noticeDialog));
            } else {
                noticeDialog = new ConfirmDialog(context, config.content, config.title, config.okText, config.cancelText);
                Intent noticeIntent = createJumpIntent(config.type, config.dest, config.url);
                noticeDialog.setOnConfirmListener(new JumpOnConfirm(this, noticeIntent, context, noticeDialog));
                noticeDialog.setOnCancelListener(new DismissOnCancel(this, noticeDialog));
            }

            noticeDialog.show();

            // The show time is recorded as soon as the dialog appears, whatever the user then
            // chooses.
            PushManager.recordPushPromotionTime();
        }
    }

    // type 1 opens an in-app class named by moreDest, type 2 opens the url
    public Intent createJumpIntent(int type, String moreDest, String url) {
        // Loading the class through the app's class loader fails for a name not in the app, and
        // that case falls through to null.
        if (type == 1 && moreDest != null) {
            try {
                Class clz = context.getClassLoader()
                        .loadClass(moreDest);
                return new Intent(context, clz);
            } catch (ClassNotFoundException e) {
                Logger.e(tag, "", e);
            }
        } else if (type == 2 && url != null) {
            // The URL is not checked beyond null, so any scheme Uri.parse accepts is passed to
            // ACTION_VIEW.
            Uri uri = Uri.parse(url);
            return new Intent(Intent.ACTION_VIEW, uri);
        }

        return null;
    }
}
