/*
 * Handles timeout messages on the given Looper: it looks up the broadcast named by the message in
 * the manager's broadcastMap and, if that broadcast is still there, logs it and finishes its
 * pending result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

class BroadcastTimeoutHandler extends Handler {

    final PluginManagerService manager;

    public BroadcastTimeoutHandler(PluginManagerService manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        // Holding broadcastMap's monitor makes the two-level lookup and the finish one step for
        // any code that locks the same map; arg1 selects the inner map and obj the broadcast
        // within it.
        synchronized (this.manager.broadcastMap) {
            Map map = (Map) this.manager.broadcastMap.get(message.arg1);
            // A missing inner map or entry means nothing is pending for this message, and it is
            // ignored.
            if (map != null) {
                PendingBroadcast pendingBroadcast = (PendingBroadcast) map.get(message.obj);
                if (pendingBroadcast != null) {
                    Logger.i(PluginManagerService.TAG, "Broadcast :" + pendingBroadcast.action + "  timeout ");
                    pendingBroadcast.result.buildPendingResult().finish();
                }
            }
        }
    }
}
