package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Started when the bind to CoreService connects: waits until the plugin manager is ready, then
 * publishes its proxy and tells the connection listeners.
 */
class ReadyWaitThread extends Thread {
    final PluginServiceClient owner;
    final IPluginManager manager;
    final ComponentName name;
    final IBinder binder;

    ReadyWaitThread(PluginServiceClient owner, String threadName, IPluginManager manager, ComponentName name, IBinder binder) {
        super(threadName);
        this.owner = owner;
        this.manager = manager;
        this.name = name;
        this.binder = binder;
    }

    @Override
    public void run() {
        while (!manager.isReady()) {
            SystemClock.sleep(50);
        }
        owner.remoteService = manager;
        for (Object item : owner.connectionListeners.toArray()) {
            ServiceConnection connection = (ServiceConnection) ((WeakReference) item).get();
            if (connection != null) {
                connection.onServiceConnected(name, binder);
            }
        }
    }
}
