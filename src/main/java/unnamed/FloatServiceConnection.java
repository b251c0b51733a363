/*
 * Relays bind callbacks into the state of the FloatServiceManager that created it, then forwards
 * each event to that manager's optional listener.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class FloatServiceConnection implements ServiceConnection {
    final FloatServiceManager owner;

    FloatServiceConnection(FloatServiceManager owner) {
        this.owner = owner;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.owner.service = FloatServiceStub.asInterface(binder);
        // bound is set and binding cleared only when the binder yields a non-null interface;
        // otherwise binding stays true, so bindService refuses any later attempt.
        if (this.owner.service != null) {
            this.owner.bound.set(true);
            this.owner.binding = false;
        }

        if (this.owner.listener != null) {
            this.owner.listener.onServiceConnected(name, binder);
        }

    }

    public void onServiceDisconnected(ComponentName name) {
        // Only the proxy is dropped: bound keeps its value, so hasBinded can still report true
        // after a disconnect.
        this.owner.service = null;
        if (this.owner.listener != null) {
            this.owner.listener.onServiceDisconnected(name);
        }

    }
}
