package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the manager's big page on the local ACTION_FLOAT_PAGE_DISMISS broadcast.
 */
class FloatPageDismissReceiver extends BroadcastReceiver {
    final FloatIconManager manager;

    FloatPageDismissReceiver(FloatIconManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_FLOAT_PAGE_DISMISS".equals(intent.getAction()) && manager.isPageShowing()) {
            manager.dismissPage();
        }
    }
}
