/*
 * Wraps SharedPreferences behind static get, put and remove helpers that never throw. The default
 * store is chosen on each call: a dedicated libcore group when CloudConfig.useLibcorePrefs() is
 * true, otherwise the app's default preferences. Named groups are opened through getPrefs, while
 * the methods that take a Context go through PrefsHelper2 instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dralerio.droidplugin.PluginApplication;

public class SharedPrefHelper {
	/**
	 * DEBUG is false, so the Log.e calls in every catch block never run and failures stay silent.
	 */
	private static final Boolean DEBUG = false;
	private static final String TAG = DEBUG.booleanValue() ? "SharedPrefWrapper" : SharedPrefHelper.class.getSimpleName();// 日志TAG

	public static SharedPreferences getDefaultPrefs(){
		SharedPreferences prefs = null;
		try {
			if(CloudConfig.useLibcorePrefs()){
				prefs = PrefsUtil.getPrefs(PluginApplication.getAppContext(), "360_mobliesafe_block_libcore");
			}else{
				prefs =PrefsUtil.getDefaultPrefs(PluginApplication.getAppContext());
			}
		}catch (Exception e){
			if(DEBUG){
				Log.e(TAG,"",e);
			}
		}
		// Returns null when opening the preferences throws. The helpers below then throw
		// NullPointerException inside their try, which their catch absorbs.
		return prefs;
	}

	public static SharedPreferences getPrefs(String prefsname){
		SharedPreferences prefs = null;
		try {
			prefs =PrefsUtil.getPrefs(PluginApplication.getAppContext(), prefsname);
		}catch (Exception e){
			if(DEBUG){
				Log.e(TAG,"",e);
			}
		}
		return prefs;
	}

	public static void putString2(String key, String value) {
		try{
			SharedPreferences prefs = getDefaultPrefs();
			// commit writes synchronously. A failure, including a null prefs object, is swallowed,
			// so the value is simply not stored.
			prefs.edit().putString(key, value).commit();
		}catch (Exception e){
			if(DEBUG){
				Log.e(TAG,"",e);
			}
		}

	}

	public static void putStringInPrefs(String key, String value,String prefGroup) {
		try {
			SharedPreferences prefs = getPrefs(prefGroup);
			prefs.edit().putString(key, value).commit();
		} catch (Exception e) {
			if (DEBUG) {
				Log.e(TAG, "", e);
			}
		}

	}


	public static String getString3(String key, String def) {
		String result = def;
		try{
			SharedPreferences prefs = getDefaultPrefs();
			// The default is returned when the key is missing or prefs could not be opened. It is
			// also returned when the key holds a non-string value, because getString throws
			// ClassCastException then.
			result = prefs.getString(key, def);
		}catch (Exception e){
			if(DEBUG){
				Log.e(TAG,"",e);
			}
		}
		return result;
	}

	public static String getStringInPrefs(String key, String def,String prefGroup) {
		String result = def;
		try{
			SharedPreferences prefs = getPrefs(prefGroup);
			result = prefs.getString(key, def);
		}catch (Exception e){
			if(DEBUG){
				Log.e(TAG,"",e);
			}
		}
		return result;
	}

	public static void putLong2(String key, long value) {
		try{
			SharedPreferences prefs = getDefaultPrefs();
			prefs.edit().putLong(key, value).commit();
		}catch (Exception e){
			if(DEBUG){
				Log.e(TAG,"",e);
			}
		}

	}

	public static long getLong3(String key, long def) {
		long result = def;
		try{
			SharedPreferences prefs = getDefaultPrefs();
			result = prefs.getLong(key, def);
		}catch (Exception e){
			if(DEBUG){
				Log.e(TAG,"",e);
			}
		}
		return result;
	}

	public static boolean removeKey(String key) {
		boolean result = false;
		try{
			SharedPreferences prefs = getDefaultPrefs();
			// Returns the result of commit, or false when the edit threw.
			result = prefs.edit().remove(key).commit();
		}catch (Exception e){
			if(DEBUG){
				Log.e(TAG,"",e);
			}
		}
		return result;
	}

	/**
	 * The wallpaper keys (key_custom_wallpaper, ...) live in the app's default preferences, which
	 * the locker reads as well. A null value removes the key.
	 */
	public static String getString(Context context, String key, String def) {
		return PrefsHelper2.get(context, key, def);
	}

	public static void setString(Context context, String key, String value) {
		if (value == null) {
			remove(context, key);
		} else {
			PrefsHelper2.put(context, key, value);
		}
	}

	public static void remove(Context context, String key) {
		// Unlike removeKey, this uses apply, so the removal is written to disk asynchronously.
		PrefsHelper2.getDefaultSharedPreferences().edit().remove(key).apply();
	}
}
