/*
 * Static readers for Intent extras that never throw. Each wraps one Intent getter in a catch-all
 * and, on any exception, returns the caller's default for primitives or null for objects.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public final class SafeIntentExtras {

    /**
     * A null intent raises a NullPointerException that is caught, so defaultValue comes back; a
     * missing key also yields defaultValue from the Intent itself.
     */
    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        int value = defaultValue;
        try {
            value = intent.getIntExtra(key, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Returns null when the key is absent or when reading the extras throws.
     */
    public static Bundle getBundleExtra(Intent intent, String key) {
        Bundle value = null;
        try {
            value = intent.getBundleExtra(key);
        } catch (Exception e) {
        }
        return value;
    }

    public static String getStringExtra(Intent intent, String key) {
        String value = null;
        try {
            value = intent.getStringExtra(key);
        } catch (Exception e) {
        }
        return value;
    }

    public static String[] getStringArrayExtra(Intent intent, String key) {
        String[] value = null;
        try {
            value = intent.getStringArrayExtra(key);
        } catch (Exception e) {
        }
        return value;
    }

    public static boolean getBooleanExtra(Intent intent, String name, boolean defaultValue) {
        boolean value = defaultValue;
        try {
            value = intent.getBooleanExtra(name, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * The result is untyped, so callers cast it themselves, and a wrong cast fails outside this
     * guard.
     */
    public static Parcelable getParcelableExtra(Intent intent, String name) {
        Parcelable parcelable = null;
        try {
            parcelable = intent.getParcelableExtra(name);
        } catch (Exception e) {
        }
        return parcelable;
    }

}
