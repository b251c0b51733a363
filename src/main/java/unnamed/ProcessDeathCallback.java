/*
 * Per-user RemoteCallbackList that turns a dead registered callback into a call to its owner's
 * onProcessDied, using the PidUidPair cookie stored at registration.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

class ProcessDeathCallback extends RemoteCallbackList {
    private final int userId;
    final PluginHostBase owner;

    @Override // android.os.RemoteCallbackList
    public void onCallbackDied(IInterface callback, Object cookie) {
        dispatchDeath((IServiceCallback2) callback, cookie);
    }

    ProcessDeathCallback(PluginHostBase owner, int userId) {
        super();
        this.owner = owner;
        this.userId = userId;
    }

    /**
     * Runs the base handling first, then reports only when the cookie is a PidUidPair; any other
     * cookie produces no report.
     */
    public void dispatchDeath(IServiceCallback2 callback, Object cookie) {
        super.onCallbackDied(callback, cookie);
        if (cookie != null && (cookie instanceof PidUidPair)) {
            PidUidPair pidUidPair = (PidUidPair) cookie;
            owner.onProcessDied(pidUidPair.pid, pidUidPair.uid, this.userId);
        }
    }
}
