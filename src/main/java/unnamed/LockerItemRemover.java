/*
 * Turns swipes on the locker's notification list into actions. A swipe on the ad header clicks the
 * ad's ge view, a right swipe opens the notification and closes the page, and a left swipe
 * dismisses the notification.
 */
package unnamed;

import android.support.annotation.RequiresApi;
import android.view.View;

import info.cloneapp.mochat.in.goast.R;

class LockerItemRemover implements ItemRemoveListener {
    final LockerFragment host;

    LockerItemRemover(LockerFragment fragment) {
        host = fragment;
    }

    @Override
    @RequiresApi(api = 21)
    public void removeItem(SwipeDirection direction, int position) {
        // Swiping the ad header triggers the ad's own button
        if (host.listView.getHeaderViewsCount() > 0 && position == 0) {
            try {
                View adButton = host.adHeaderView.findViewById(R.id.ge);
                if (adButton != null) {
                    adButton.performClick();
                }
            } catch (Exception e) {
            }
        } else {
            switch (direction) {
            case RIGHT:
                try {
                    AnalyticsEvents.logEventReport("click_smart_lock_msg_right");
                    // The position is list-based, so with one header a swipe at 3 uses index 2.
                    // removeNotificationAt then gets 2 + 1 = 3, because it subtracts the header
                    // count itself.
                    int targetPosition = position - host.listView.getHeaderViewsCount();
                    ((NotificationItem) host.notifications.get(targetPosition))
                            .notification.getNotification().contentIntent.send();
                    host.removeNotificationAt(targetPosition + host.listView.getHeaderViewsCount());
                    // If send throws, the catch skips both removal and finishing, and the item
                    // stays in place.
                    host.getActivity().finish();
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case LEFT:
                AnalyticsEvents.logEventReport("click_smart_lock_msg_left");
                // A left swipe only cancels and removes the item; the page stays open.
                host.removeNotificationAt(position);
                return;
            default:
                return;
            }
        }
    }
}
