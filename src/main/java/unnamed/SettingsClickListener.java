/*
 * Click handler for the placeholder row's button. It opens the system notification-listener
 * settings and runs the access guide. It then marks that notification permission was requested and
 * closes the locker activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final NotificationListAdapter adapter;

    SettingsClickListener(final NotificationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Any failure to open settings or run the guide is swallowed.
        try {
            Intent intent0 = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.fragment.startActivity(intent0);
            AuthorityManager.getInstance().guideAuthority(
                    adapter.fragment.getActivity(),
                    27, false);
        } catch (Throwable e) {
        }
        // The flag is set and the activity finished even when opening the settings screen threw.
        AppConstants.openNotificationPermission = true;
        adapter.fragment.getActivity().finish();
        AnalyticsEvents.logEventReport("locker_page_notify_enable");
    }
}
