// Stand-in for the QDAS statistics SDK's callback registry: keeps the registered callbacks.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ServiceCallbackRegistry {
    private static final List<ServiceCallback> sCallbacks = new ArrayList<ServiceCallback>();

    public static void register(Context context, ServiceCallback callback) {
        synchronized (sCallbacks) {
            if (callback != null && !sCallbacks.contains(callback)) {
                sCallbacks.add(callback);
            }
        }
    }

    public static void unregister(Context context, ServiceCallback callback) {
        synchronized (sCallbacks) {
            sCallbacks.remove(callback);
        }
    }
}
