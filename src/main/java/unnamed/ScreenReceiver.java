package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the float-window manager when the screen turns on or off.
 */
final class ScreenReceiver extends BroadcastReceiver {
    final FloatWinManager manager;

    ScreenReceiver(FloatWinManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            manager.onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            manager.onScreenOff();
        }
    }
}
