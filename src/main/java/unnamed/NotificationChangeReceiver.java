/*
 * Rebuilds the host's notification list from NLService each time an on_notification_changed local
 * broadcast arrives. Each shown StatusBarNotification is wrapped as a type-0 item, and the items
 * go to the adapter through setList.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.qihoo.magic.notification.NLService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class NotificationChangeReceiver extends BroadcastReceiver {
    final LockerFragment host;

    NotificationChangeReceiver(LockerFragment locker) {
        host = locker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skipped when the adapter is not built yet, or right after removeNotificationAt set
        // ignoreNextChange. A null list from NLService also leaves the items as they are.
        if ((this.host.notificationAdapter != null) && (!this.host.ignoreNextChange)) {
            List shownNotifications = NLService.getAllShownStatusBarNotificatons();
            if (shownNotifications != null) {
                ArrayList items = new ArrayList();
                Iterator iterator = shownNotifications.iterator();
                while (iterator.hasNext()) {
                    NotificationItem item = new NotificationItem(this.host);
                    item.type = 0;
                    item.notification = ((StatusBarNotification) iterator.next());
                    items.add(item);
                }
                this.host.notificationAdapter.setList(items);
            }
        }
        // Cleared on every broadcast, so exactly one broadcast is skipped after each removal.
        this.host.ignoreNextChange = false;
    }
}
