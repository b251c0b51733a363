package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * HomeKeyMonitor's receiver: the system closes its dialogs with reason "homekey" or
 * "recentapps" when those keys are pressed; other reasons are ignored.
 */
final class CloseSystemDialogsReceiver extends BroadcastReceiver {
    final HomeKeyMonitor monitor;

    CloseSystemDialogsReceiver(HomeKeyMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = SafeIntentExtras.getStringExtra(intent, "reason");
        if ("homekey".equals(reason)) {
            monitor.listener.onHomeKeyPressed();
        } else if ("recentapps".equals(reason)) {
            monitor.listener.onRecentAppsPressed();
        }
    }
}
