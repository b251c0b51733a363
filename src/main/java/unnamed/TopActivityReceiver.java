package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the in-process activity-change event (package and class now in front) on to the
 * float-window manager.
 */
final class TopActivityReceiver extends BroadcastReceiver {
    static final String ACTION_ACTIVITY_CHANGE = "com.qihoo360.mobilesafe.api.ACTIVITY_CHANGE_EVENT";

    final FloatWinManager manager;

    TopActivityReceiver(FloatWinManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_ACTIVITY_CHANGE.equals(intent.getAction())) {
            manager.onTopActivityChange(SafeIntentExtras.getStringExtra(intent, "packageName"),
                    SafeIntentExtras.getStringExtra(intent, "className"));
        }
    }
}
