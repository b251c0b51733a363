package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.widget.RemoteViews;

/**
 * Custom notification views: puts a layout into a notification and finds the text colour the
 * system uses in notifications, so custom text stays readable on any ROM.
 */
public class NotificationHelper {

    /**
     * Sets the notification's content view to layoutId, with text in textViewId when given.
     * Returns false when the layout can't be used.
     */
    public static boolean configureNotification(Context context, Notification notification, int layoutId,
                                                String text, int textViewId) {
        try {
            RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
            if (text != null) {
                views.setTextViewText(textViewId, text);
            }
            notification.contentView = views;
            return true;
        } catch (Exception e) {
            Logger.w("NotificationHelper", "bad notification layout " + layoutId, e);
            return false;
        }
    }

    /** Text colour of the system's notification titles (title) or content text. */
    public static int getSystemNotificationColor(Context context, boolean title) {
        int style = title ? android.R.style.TextAppearance_StatusBar_EventContent_Title
                : android.R.style.TextAppearance_StatusBar_EventContent;
        TypedArray array = context.obtainStyledAttributes(style, new int[]{android.R.attr.textColor});
        try {
            return array.getColor(0, Color.DKGRAY);
        } finally {
            array.recycle();
        }
    }
}
