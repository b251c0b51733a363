package unnamed;

import android.content.Context;

/**
 * The device's install mode, kept in the default preferences ("device_mode"): 1 lifts
 * CompatPolicy's install restriction, any other value keeps it.
 */
final class DeviceConfig {
    static int getMode(Context context) {
        return PrefsHelper2.getSharedPreferences(null).getInt("device_mode", 0);
    }
}
