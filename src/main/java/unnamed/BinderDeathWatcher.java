/*
 * Turns the death of the float service's binder into a what-2 message on FloatWinManager's
 * handler, which clears the stale interface and re-dispatches.
 */
package unnamed;

import android.os.IBinder;

class BinderDeathWatcher implements IBinder.DeathRecipient {
    final FloatServiceConnection2 connection;

    BinderDeathWatcher(FloatServiceConnection2 connection) {
        super();
        this.connection = connection;
    }

    public void binderDied() {
        // The event is posted rather than handled in place. The manager then reacts through
        // handleMessage2 on its handler instead of on the thread that reports the death.
        if (this.connection.manager.handler != null) {
            this.connection.manager.handler.sendEmptyMessage(2);
        }

    }
}
