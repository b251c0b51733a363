package unnamed;

import android.os.IBinder;

/**
 * Finds a binder service by name.
 */
public abstract class BinderLookup {
    public abstract IBinder getService(String name);
}
