/*
 * Turns connectivity-change and screen-on broadcasts into messages on the owning ReportScheduler's
 * handler, which then runs the report check.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class ConnectivityReceiver extends BroadcastReceiver {
    final ReportScheduler owner;

    ConnectivityReceiver(ReportScheduler scheduler) {
        owner = scheduler;
    }

    @Override public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // A connectivity change posts message 1 after 4000 ms; handling either message
                // removes pending message 1, so a burst of changes inside that delay ends in one
                // check.
                Message msg = owner.handler.obtainMessage(1);
                owner.handler.sendMessageDelayed(msg, 4 * 1000);
            } else if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                // Screen-on posts message 2 at once, with no delay.
                Message msg = owner.handler.obtainMessage(2);
                owner.handler.sendMessage(msg);
            }
        }
    }
}
