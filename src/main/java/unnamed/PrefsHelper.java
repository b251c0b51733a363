/*
 * Thin wrapper over SharedPreferences obtained from AppConfig.prefProxy, by default for the file
 * "auth_guide_config_sdk". Every call fetches the preferences anew, and every write uses commit,
 * which writes to disk synchronously before returning.
 */
package unnamed;

import android.content.SharedPreferences;

public class PrefsHelper {
	
	public static final String AUTH_GUIDE_PREF_SDK = "auth_guide_config_sdk";

	public static SharedPreferences getSharedPrefConfig() {
		return AppConfig.prefProxy.getSharedPreferences(AppConfig.context, AUTH_GUIDE_PREF_SDK);
	}

	/**
	 * Named-file variant, used by RequestActivityPrefs in SDK mode to keep its state apart from
	 * the default file.
	 */
	public static SharedPreferences getSharedPrefConfig(String name) {
		return AppConfig.prefProxy.getSharedPreferences(AppConfig.context, name);
	}

	public static void setString(String key, String value) {
		// The setters discard commit's success flag; only remove returns it.
		getSharedPrefConfig().edit().putString(key, value).commit();
	}

	public static String getString(String key, String defValue) {
		return getSharedPrefConfig().getString(key, defValue);
	}

	public static void setBoolean(String key, boolean value) {
		getSharedPrefConfig().edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getSharedPrefConfig().getBoolean(key, defValue);
	}

	public static void setInt(String key, int value) {
		getSharedPrefConfig().edit().putInt(key, value).commit();
	}

	public static int getInt(String key, int defValue) {
		return getSharedPrefConfig().getInt(key, defValue);
	}

	public static void setFloat(String key, float value) {
		getSharedPrefConfig().edit().putFloat(key, value).commit();
	}

	public static float getFloat(String key, float defValue) {
		return getSharedPrefConfig().getFloat(key, defValue);
	}

	public static void setLong(String key, long value) {
		getSharedPrefConfig().edit().putLong(key, value).commit();
	}

	public static long getLong(String key, long defValue) {
		return getSharedPrefConfig().getLong(key, defValue);
	}

	public static boolean contains(String key) {
		return getSharedPrefConfig().contains(key);
	}

	public static boolean remove(String key) {
		return getSharedPrefConfig().edit().remove(key).commit();
	}

}
