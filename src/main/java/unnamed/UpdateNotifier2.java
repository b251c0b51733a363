/*
 * Shows an ongoing progress notification for an update. start turns it on and schedules
 * IconAnimationTask. setProgress updates the text and value shown. finish stops the task and
 * cancels the notification. IconAnimationTask reads the text, progress, running flag, builder,
 * manager and handler on the handler's thread. The Handler is bound to the looper of the
 * constructing thread, so that thread needs a looper.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.qihoo360.mobilesafe.update.UpdateScreen;

import info.cloneapp.mochat.in.goast.R;

import java.lang.reflect.Field;

public class UpdateNotifier2 {
    /**
     * Every post and the cancel use this id, so each redraw replaces the same notification.
     */
    public static final int NOTIFY_ID_UPDATE_PROGRESS = 179908;
    final Context context;
    final NotificationManager manager;
    final NotificationCompat.Builder builder;
    final Handler handler;
    private final Runnable ticker;
    boolean running;
    private final String packageName;
    String contentText;
    int progress;

    public UpdateNotifier2(final Context context) {
        this.contentText = null;
        this.progress = 0;
        this.handler = new Handler();
        this.running = false;
        this.ticker = new IconAnimationTask(this);
        this.context = context;
        this.packageName = this.context.getPackageName();
        this.manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        this.builder = new NotificationCompat.Builder(this.context);
        // On devices that DeviceUtils selects, the hidden internalApp field of the builder's
        // Notification is set to 1 through reflection. Any failure is ignored.
        if (DeviceUtils.isMeizu()) {
            try {
                Field internalApp = Notification.class.getDeclaredField("internalApp");
                internalApp.setAccessible(true);
                internalApp.set(this.builder.getNotification(), Integer.valueOf(1));
            } catch (Exception e) {
            }
        }
        NotificationUtils.setNotificationWhen(this.builder);
        Intent intent = new Intent(context,
                UpdateScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with request code 0 and replaces
        // its extras. A tap opens UpdateScreen, reusing it when it is on top.
        this.builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT));
        // The ongoing flag keeps the user from swiping the notification away until finish cancels
        // it.
        this.builder.setOngoing(true);
    }


    public void setProgress(int p) {
        // Calls are ignored while not running. The text is the R.string.gf format filled with p.
        if (this.running) {
            this.contentText = this.context.getString(R.string.gf, p);
            this.progress = p;
        }
    }

    public void start(int p) {
        if (!this.running) {
            this.running = true;
            // running is set before setProgress; otherwise the initial value would be dropped.
            setProgress(p);
            // The first redraw comes after 100 ms. IconAnimationTask then reposts itself every 500
            // ms.
            this.handler.postDelayed(this.ticker, 100);
        }
    }

    /**
     * This can be called while not running, and it still cancels the notification.
     */
    public void finish() {
        this.running = false;
        this.handler.removeCallbacks(this.ticker);
        this.manager.cancel(NOTIFY_ID_UPDATE_PROGRESS);
    }

    public boolean isRunning() {
        return this.running;
    }
}
