/*
 * Routes messages on the broadcast thread's looper to BroadcastCenter: what 1 handles a queued
 * broadcast, 2 calls setForeground(true), and 3 dispatches one BroadcastMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BroadcastHandler extends Handler {
    final BroadcastCenter broadcastCenter;

    BroadcastHandler(BroadcastCenter broadcastCenter, Looper looper) {
        super(looper);
        this.broadcastCenter = broadcastCenter;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                broadcastCenter.handleBroadcast(message);
                return;
            case 2:
                broadcastCenter.setForeground(true);
                return;
            case 3:
                broadcastCenter.handleDispatch(message);
                return;
            // Any other code is only logged, and the message is dropped.
            default:
                Logger.i("BroadcastCenter", " unknown broadcast event");
                return;
        }
    }
}
