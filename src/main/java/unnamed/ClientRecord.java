package unnamed;

import android.os.IBinder;

/**
 * A client of this plugin process in PluginHost's registry, known by its binder.
 */
public class ClientRecord {
    public IBinder binder;
}
