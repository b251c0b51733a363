/*
 * Relays screen on/off changes from message 50 to ScreenStateMonitor.onScreenChange; other message
 * codes are ignored.
 */
package unnamed;

import android.os.Bundle;

class ScreenStateHandler implements MessageListener2 {
    final ScreenStateMonitor monitor;

    ScreenStateHandler(ScreenStateMonitor screenstatemonitor) {
        monitor = screenstatemonitor;
    }

    public void onHandleMessage(int i, Bundle bundle) {
        if (i == 50)
            try {
                // getBoolean gives false when the key is absent. Any exception, such as one from a
                // null bundle, is logged rather than thrown.
                boolean flag = bundle.getBoolean("bScreenOn");
                monitor.onScreenChange(flag);
            } catch (Exception exception) {
                Logger2.logError(ScreenStateMonitor.logTag, exception.getMessage(), exception);
            }
    }
}
