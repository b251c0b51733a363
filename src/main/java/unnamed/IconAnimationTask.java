/*
 * Runnable that redraws an UpdateNotifier2's progress notification on each run. It alternates the
 * small icon between two drawables and shows the notifier's current text and progress. It works
 * directly on the notifier's builder, context, manager and handler. It reposts itself every 500 ms
 * while the notifier's running flag is set.
 */
package unnamed;

import android.app.Notification;

import info.cloneapp.mochat.in.goast.R;

class IconAnimationTask implements Runnable {

    final UpdateNotifier2 notifier;
    private int iconPhase;

    IconAnimationTask(final UpdateNotifier2 notifier) {
        this.notifier = notifier;
        this.iconPhase = 0;
    }

    @Override
    public void run() {
        // iconPhase flips between 0 and 1 on each run, so the icon changes every 500 ms.
        if (this.iconPhase == 0) {
            this.notifier.builder.setSmallIcon(R.drawable.el);
            this.iconPhase = 1;
        } else {
            this.notifier.builder.setSmallIcon(R.drawable.em);
            this.iconPhase = 0;
        }

        Notification localNotification = new Notification();
        // When configureNotification returns true, a title and text are also set on the builder.
        // In both cases the configured view is used as the content.
        if (NotificationHelper.configureNotification(this.notifier.context,
                localNotification,
                2130968738,
                null,
                R.id.nh)) {
            this.notifier.builder.setContentTitle(
                    this.notifier.context.getString(R.string.eb));
            this.notifier.builder.setContentText(
                    this.notifier.context.getString(R.string.eb));
        }
        this.notifier.builder.setContent(localNotification.contentView);
        localNotification = this.notifier.builder.build();
        // The text and progress are written into the built notification's own view, so each post
        // shows the values current at this run. The bar's maximum is 100.
        localNotification.contentView.setTextViewText(R.id.nh, this.notifier.contentText);
        localNotification.contentView.setTextColor(R.id.nh,
                NotificationHelper.getSystemNotificationColor(this.notifier.context, false));
        localNotification.contentView.setProgressBar(R.id.nj, 100, this.notifier.progress, false);

        try {
            // Any exception from posting is ignored, so the redraw loop keeps going.
            this.notifier.manager.notify(UpdateNotifier2.NOTIFY_ID_UPDATE_PROGRESS,
                    localNotification);
        } catch (Exception e) {
        }
        // The task reschedules only while running. finish() also removes any pending post.
        if (this.notifier.running) {
            this.notifier.handler.postDelayed(this, 500);
        }
    }
}
