/*
 * One row of the locker notification list: a status-bar notification, or a placeholder row
 * prompting for notification access when type is 1.
 */
package unnamed;

import android.service.notification.StatusBarNotification;

class NotificationItem {
    public StatusBarNotification notification;

    public int type;

    final LockerFragment owner;

    NotificationItem(final LockerFragment owner) {
        this.owner = owner;
        // Rows default to the notification kind; only type 1 is treated specially by the list
        // adapter.
        type = 0;
    }


}
