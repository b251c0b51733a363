package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's preference files. The application sets {@link #sImpl} first thing at start; a null
 * name is the default file.
 */
public class PrefsHelper2 {
    public interface Impl {
        SharedPreferences getSharedPreferences(String name);
    }

    public static Impl sImpl;

    public static SharedPreferences getSharedPreferences(String name) {
        return sImpl.getSharedPreferences(name);
    }

    public static SharedPreferences getDefaultSharedPreferences() {
        return getSharedPreferences(null);
    }

    public static boolean isSet(Context context, String key) {
        return getDefaultSharedPreferences().contains(key);
    }

    public static Map<String, ?> getAll(Context context, String name) {
        return getSharedPreferences(name).getAll();
    }

    public static String get(Context context, String key, String defValue) {
        return getDefaultSharedPreferences().getString(key, defValue);
    }

    public static long get(Context context, String key, long defValue) {
        return getDefaultSharedPreferences().getLong(key, defValue);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return getDefaultSharedPreferences().getBoolean(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        getDefaultSharedPreferences().edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        getDefaultSharedPreferences().edit().putLong(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        getDefaultSharedPreferences().edit().putBoolean(key, value).apply();
    }
}
