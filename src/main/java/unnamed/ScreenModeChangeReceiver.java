package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the detector window's local screen-mode broadcast and hands the mode to the listeners.
 */
class ScreenModeChangeReceiver extends BroadcastReceiver {
    final ScreenModeManager2 manager;

    ScreenModeChangeReceiver(ScreenModeManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"BC_ACTION_SCREEN_MODE_CHANGED".equals(intent.getAction())) {
            return;
        }
        ScreenMode mode = ScreenMode.getModeByCode(
                intent.getIntExtra("BC_EXTRA_KEY_SCREEN_MODE", ScreenMode.NORMAL.getCode()));
        if (mode != null) {
            manager.screenMode = mode;
            manager.dispatchScreenMode(mode);
        }
    }
}
