/*
 * Typed static read and write helpers over the "pref_float" preferences, which PrefsHelper2 looks
 * up again on every call. Each FloatPrefKey is stored under its lowercased toString form. A null
 * key makes reads return the default, contains return false, and writes do nothing. Writes use
 * apply(), so they show in memory at once while the disk write runs in the background with no
 * success result. Reading a key with a different type than it was written with makes
 * SharedPreferences throw ClassCastException, so each key must always use the same type.
 */
package unnamed;

import android.content.SharedPreferences;

public class FloatPrefs {

	/**
	 * FloatWinSettings reads FLOAT_ICON_MODE and FLOAT_ICON_STYLE through this method, so those
	 * keys must always be written with putInt.
	 */
	public static int getInt(FloatPrefKey k, int defValue) {
        int ret = defValue;
        if(k != null){
            SharedPreferences prefs = PrefsHelper2.getSharedPreferences("pref_float");
            ret = prefs.getInt(k.toString(), defValue);
        }
        return ret;
    }
    
    public static boolean getBoolean(FloatPrefKey k, boolean defValue) {
        boolean ret = defValue;
        if(k != null){
            SharedPreferences prefs = PrefsHelper2.getSharedPreferences("pref_float");
            ret = prefs.getBoolean(k.toString(), defValue);
        }
        return ret;
    }
    
    public static long getLong(FloatPrefKey k, long defValue) {
        long ret = defValue;
        if(k != null){
            SharedPreferences prefs = PrefsHelper2.getSharedPreferences("pref_float");
            ret = prefs.getLong(k.toString(), defValue);
        }
        return ret;
    }
    
    public static String getString(FloatPrefKey k, String defValue) {
        String ret = defValue;
        if(k != null){
            SharedPreferences prefs = PrefsHelper2.getSharedPreferences("pref_float");
            ret = prefs.getString(k.toString(), defValue);
        }
        return ret;
    }
    
    /**
     * Fire-and-forget write. A read straight afterwards in the same process already sees the new
     * value.
     */
    public static void putBoolean(FloatPrefKey k, boolean value) {
        if(k != null){
            SharedPreferences prefs = PrefsHelper2.getSharedPreferences("pref_float");
            prefs.edit().putBoolean(k.toString(), value).apply();
        }
    }
    
    public static void putInt(FloatPrefKey k, int value) {
        if(k != null){
            SharedPreferences prefs = PrefsHelper2.getSharedPreferences("pref_float");
            prefs.edit().putInt(k.toString(), value).apply();
        }
    }
    
    public static void putLong(FloatPrefKey k, long value) {
        if(k != null){
            SharedPreferences prefs = PrefsHelper2.getSharedPreferences("pref_float");
            prefs.edit().putLong(k.toString(), value).apply();
        }
    }
    
    public static void putString(FloatPrefKey k, String value) {
        if(k != null){
            SharedPreferences prefs = PrefsHelper2.getSharedPreferences("pref_float");
            prefs.edit().putString(k.toString(), value).apply();
        }
    }

    /**
     * Returns true for a key whose stored value is of any type.
     */
    public static boolean contains(FloatPrefKey k) {
        boolean ret = false;
        if(k != null){
            SharedPreferences prefs = PrefsHelper2.getSharedPreferences("pref_float");
            ret = prefs.contains(k.toString());
        }
        return ret;
    }
}
