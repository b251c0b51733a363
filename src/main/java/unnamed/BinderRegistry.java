/*
 * Keeps one process-wide map from service names to IBinder objects, created lazily by the
 * synchronized getInstance; addService stores and getService looks up, each locked on the map.
 */
package unnamed;

import android.os.IBinder;

import java.util.HashMap;

public class BinderRegistry extends BinderLookup {
    private HashMap services = new HashMap();
    private static volatile BinderRegistry instance;

    private BinderRegistry() {
    }

    public static synchronized BinderRegistry getInstance() {
        if (instance == null) {
            instance = new BinderRegistry();
        }
        return instance;
    }

    public void addService(String name, IBinder binder) {
        synchronized (services) {
            services.put(name, binder);
        }
    }


    @Override
    public IBinder getService(String name) {
        synchronized (services) {
            // Returns null when no binder was added under the name.
            return (IBinder) services.get(name);
        }
    }
}
