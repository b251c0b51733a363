/*
 * Wrapper over one named SharedPreferences file, looked up through PrefsHelper2 on every call.
 * Getters return the default, and setters do nothing, when the key is null or empty or when the
 * lookup returns null. putString and remove write with commit(), so they block and report whether
 * the write succeeded. The other setters use apply(), which returns at once with no result.
 * Subclasses such as EncryptedPrefs override putString and getString to change the stored form
 * while these checks stay the same.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefStore {
    private String prefName;
    private Context context;

    /**
     * Fails fast on an empty name or a null context, so every later lookup has a usable file name.
     */
    public PrefStore(Context context, String prefName) {
        if (TextUtils.isEmpty(prefName))
            throw new IllegalArgumentException("prefName can not be empty");
        if (context == null) throw new NullPointerException("context can't be null");
        this.context = context;
        this.prefName = prefName;
    }

    public int getInt(String key, int def) {
        int ret = def;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) ret = prefs.getInt(key, def);
        }
        return ret;
    }

    public long getLong(String key, long def) {
        long ret = def;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) ret = prefs.getLong(key, def);
        }
        return ret;
    }

    public String getString(String key, String def) {
        String ret = def;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) ret = prefs.getString(key, def);
        }
        return ret;
    }

    public boolean getBoolean(String key, boolean def) {
        boolean ret = def;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) ret = prefs.getBoolean(key, def);
        }
        return ret;
    }

    public float getFloat(String key, float def) {
        float ret = def;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) ret = prefs.getFloat(key, def);
        }
        return ret;
    }

    public void putInt(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) prefs.edit().putInt(key, value).apply();
        }
    }

    public void putLong(String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) prefs.edit().putLong(key, value).apply();
        }
    }

    /**
     * The only setter that returns a result. It is false for an empty key, a missing preferences
     * object or a failed commit.
     */
    public boolean putString(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) return prefs.edit().putString(key, value).commit();
        }
        return false;
    }

    public void putBoolean(String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) prefs.edit().putBoolean(key, value).apply();
        }
    }

    public void putFloat(String key, float value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) prefs.edit().putFloat(key, value).apply();
        }
    }

    /**
     * Only null is rejected here, unlike the getters, so an empty key is passed on to
     * SharedPreferences.contains.
     */
    public boolean contains(String key) {
        boolean ret = false;
        if (key != null) {
            SharedPreferences prefs = getPreferences();
            if (prefs != null && prefs.contains(key)) ret = true;
        }
        return ret;
    }

    /**
     * The key is not checked, so null or empty keys reach Editor.remove. commit() makes the result
     * show whether the removal was written.
     */
    public boolean remove(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) return editor.remove(key).commit();
        }
        return false;
    }

    /**
     * No instance is cached. Each operation gets the preferences by name again, so every operation
     * sees whatever PrefsHelper2 returns at that moment.
     */
    private SharedPreferences getPreferences() {
        return PrefsHelper2.getSharedPreferences(prefName);
    }
}
