/*
 * Receives the float service binder for FloatWinManager and stores it as the manager's floatWin.
 * For a non-null interface it re-dispatches EVENT_INIT so the new connection gets the current
 * state at once, then links a BinderDeathWatcher.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class FloatServiceConnection2 implements ServiceConnection {
    final FloatWinManager manager;

    FloatServiceConnection2(FloatWinManager manager) {
        super();
        this.manager = manager;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        this.manager.floatWin = FloatServiceStub.asInterface(service);
        if (this.manager.floatWin != null) {
            try {
                // The dispatch runs before linkToDeath. If the binder is already dead, linkToDeath
                // throws RemoteException and no watcher is attached.
                this.manager.eventDispatcher.dispatch(FloatEvent.EVENT_INIT, "", "");
                service.linkToDeath(new BinderDeathWatcher(this), 0);
            } catch (RemoteException ignored) {
            }
        }

    }

    /**
     * Leaves floatWin untouched; only binder death, an unbind or a failed remote call clears it.
     */
    public void onServiceDisconnected(ComponentName name) {
    }
}
