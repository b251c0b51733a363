/*
 * Exposes SharedPreferences files to other processes through a ContentProvider, with static
 * helpers for the calling side. Each helper packs a file name, key, value and type code (1 string,
 * 2 boolean, 3 int, 4 float, 5 long) into ContentValues. Writes go through update, reads through
 * insert, and removal or presence checks through delete with a selection word. On the provider
 * side each request is applied to a cached SharedPreferences per file name. Read results come back
 * encoded as the path of the returned Uri, which the helpers strip and parse. query and getType
 * are not supported.
 */
package com.qihoo360.mobilesafe.ipcpref;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.qihoo.magic.DockerApplication;

import java.util.HashMap;

public class SpreferenceProvider extends ContentProvider {
    /**
     * Fetched lazily from the application context by getResolver and shared by every static
     * helper.
     */
    private static ContentResolver resolver;
    private static ContentProviderClient client;

    public static final Uri contentUri = Uri.parse("content://info.cloneapp.mochat.in.goast.spprovider");

    /**
     * Base URI length plus one for the "/" separator. Taking the substring from this index yields
     * what the provider appended: a returned base + "/42" gives "42".
     */
    private static final int uriPrefixLength = contentUri.toString().length() + 1;
    /**
     * Set only by onCreate in this process, so it reflects whether this process's provider
     * instance exists.
     */
    public static boolean created = false;
    /**
     * Column names shared by helpers and provider. If they differ, getAsInteger(typeColumn)
     * returns null and unboxing it throws.
     */
    private static String fileNameColumn = "fName";
    private static String typeColumn = "type";
    private static String keyColumn = "key";
    private static String valueColumn = "value";

    /**
     * Per-instance cache keyed by file name. It is filled only by getPrefs, which is synchronized.
     */
    private HashMap<String, SharedPreferences> prefsCache = new HashMap<>();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // not support
        return null;
    }

    private static ContentResolver getResolver() {
        if (resolver == null) {
            resolver = DockerApplication.getAppContext().getContentResolver();
        }
        return resolver;
    }

    private static boolean clientInitialized = false;

    /**
     * Runs at most once per process. The flag is set before acquiring, so a null result from
     * acquireContentProviderClient is not retried. Every helper calls this before its resolver
     * request.
     */
    private static synchronized void initClient() {
        if (clientInitialized) {
            return;
        }
        clientInitialized = true;
        client = getResolver().acquireContentProviderClient(contentUri);
    }

    /**
     * Type code 1 tells update to call putString. The provider commits before update returns.
     */
    public static void setString(String fileName, String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put(fileNameColumn, fileName);
        cv.put(typeColumn, 1);
        cv.put(keyColumn, key);
        cv.put(valueColumn, value);
        initClient();
        getResolver().update(contentUri, cv, null, null);
    }

    /**
     * Type code 2 maps to putBoolean in update.
     */
    public static void setBoolean(String fileName, String key, boolean value) {
        ContentValues cv = new ContentValues();
        cv.put(fileNameColumn, fileName);
        cv.put(typeColumn, 2);
        cv.put(keyColumn, key);
        cv.put(valueColumn, value);
        initClient();
        getResolver().update(contentUri, cv, null, null);
    }

    /**
     * Type code 3 maps to putInt in update.
     */
    public static void setInt(String fileName, String key, int value) {
        ContentValues cv = new ContentValues();
        cv.put(fileNameColumn, fileName);
        cv.put(typeColumn, 3);
        cv.put(keyColumn, key);
        cv.put(valueColumn, value);
        initClient();
        getResolver().update(contentUri, cv, null, null);
    }

    /**
     * Type code 4 maps to putFloat in update.
     */
    public static void setFloat(String fileName, String key, float value) {
        ContentValues cv = new ContentValues();
        cv.put(fileNameColumn, fileName);
        cv.put(typeColumn, 4);
        cv.put(keyColumn, key);
        cv.put(valueColumn, value);
        initClient();
        getResolver().update(contentUri, cv, null, null);
    }

    /**
     * Type code 5 maps to putLong in update.
     */
    public static void setLong(String fileName, String key, long value) {
        ContentValues cv = new ContentValues();
        cv.put(fileNameColumn, fileName);
        cv.put(typeColumn, 5);
        cv.put(keyColumn, key);
        cv.put(valueColumn, value);
        initClient();
        getResolver().update(contentUri, cv, null, null);
    }

    /**
     * Uses insert as a read channel. The provider looks up key with value as the default and
     * returns the result appended to the base URI, which is cut off here. A null Uri means the
     * provider found a null string, for example an absent key with a null default, so the given
     * default is returned.
     */
    public static String getString2(String fileName, String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put(fileNameColumn, fileName);
        cv.put(typeColumn, 1);
        cv.put(keyColumn, key);
        cv.put(valueColumn, value);
        initClient();
        Uri res = getResolver().insert(contentUri, cv);
        if (res != null) {
            String v = res.toString().substring(uriPrefixLength);
            return v;
        } else {
            return value;
        }

    }

    /**
     * The only getter that catches failures of insert: any Throwable leaves res null and the
     * default is returned. Boolean.valueOf turns "true" (any case) into true and anything else
     * into false.
     */
    public static boolean getBoolean2(String fileName, String key, boolean value) {
        ContentValues cv = new ContentValues();
        cv.put(fileNameColumn, fileName);
        cv.put(typeColumn, 2);
        cv.put(keyColumn, key);
        cv.put(valueColumn, value);
        initClient();
        Uri res = null;
        try {
            res = getResolver().insert(contentUri, cv);
        } catch (Throwable r) {
        }
        if (res != null) {
            String v = res.toString().substring(uriPrefixLength);
            return Boolean.valueOf(v);
        } else {
            return value;
        }
    }

    /**
     * The path segment is the decimal text of an int, such as "-3", and Integer.valueOf parses it
     * back before it is auto-unboxed.
     */
    public static int getInt2(String fileName, String key, int value) {
        ContentValues cv = new ContentValues();
        cv.put(fileNameColumn, fileName);
        cv.put(typeColumn, 3);
        cv.put(keyColumn, key);
        cv.put(valueColumn, value);
        initClient();
        Uri res = getResolver().insert(contentUri, cv);
        if (res != null) {
            String v = res.toString().substring(uriPrefixLength);
            return Integer.valueOf(v);
        } else {
            return value;
        }
    }

    /**
     * The provider builds the text by string concatenation, such as "1.5", which Float.valueOf
     * parses back.
     */
    public static float getFloat2(String fileName, String key, float value) {
        ContentValues cv = new ContentValues();
        cv.put(fileNameColumn, fileName);
        cv.put(typeColumn, 4);
        cv.put(keyColumn, key);
        cv.put(valueColumn, value);
        initClient();
        Uri res = getResolver().insert(contentUri, cv);
        if (res != null) {
            String v = res.toString().substring(uriPrefixLength);
            return Float.valueOf(v);
        } else {
            return value;
        }
    }

    /**
     * The provider appends the long's decimal text, and Long.valueOf parses it back.
     */
    public static long getLong2(String fileName, String key, long value) {
        ContentValues cv = new ContentValues();
        cv.put(fileNameColumn, fileName);
        cv.put(typeColumn, 5);
        cv.put(keyColumn, key);
        cv.put(valueColumn, value);
        initClient();
        Uri res = getResolver().insert(contentUri, cv);
        if (res != null) {
            String v = res.toString().substring(uriPrefixLength);
            return Long.valueOf(v);
        } else {
            return value;
        }
    }

    /**
     * The key travels as the path after the base URI and the file name as the only selection
     * argument. Selection "del" makes delete remove the key and commit.
     */
    public static void removeKey(String fileName, String key) {
        initClient();
        getResolver().delete(Uri.parse(contentUri.toString() + "/" + key), "del", new String[]{fileName});
    }

    // Returns 1 if the preference file contains the key, 0 otherwise.
    public static int removeIfPresent(String fileName, String key) {
        // Selection "cos" makes delete only test for the key; nothing is removed.
        initClient();
        return getResolver().delete(Uri.parse(contentUri.toString() + "/" + key), "cos", new String[]{fileName});
    }

    @Override
    public String getType(Uri uri) {
        // not support
        return null;
    }

    /**
     * Provider side of every getX2 helper. It reads key from the named file, using the passed
     * value as the default, and encodes the result as text after the base URI. A type code outside
     * 1 to 5 leaves ret empty.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A missing type column makes getAsInteger return null, and the unboxing to int throws.
        int type = values.getAsInteger(typeColumn);
        String key, fileName;
        String ret = "";
        fileName = values.getAsString(fileNameColumn);
        key = values.getAsString(keyColumn);
        if (type == 1) {
            String res = getPrefs(fileName).getString(key, values.getAsString(valueColumn));
            // Returning null instead of concatenating means getString2 never sees the text "null"
            // as a stored value. It falls back to its own default instead.
            if (res == null) {
                return null;
            } else {
                ret += res;
            }
        } else if (type == 2) {
            boolean res = getPrefs(fileName).getBoolean(key, values.getAsBoolean(valueColumn));
            ret += res;
        } else if (type == 3) {
            int res = getPrefs(fileName).getInt(key, values.getAsInteger(valueColumn));
            ret += res;
        } else if (type == 4) {
            float res = getPrefs(fileName).getFloat(key, values.getAsFloat(valueColumn));
            ret += res;
        } else if (type == 5) {
            long res = getPrefs(fileName).getLong(key, values.getAsLong(valueColumn));
            ret += res;
        }

        // For example, an int 42 yields base + "/42", and the caller's substring at
        // uriPrefixLength recovers "42".
        return Uri.parse(contentUri.toString() + "/" + ret);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The key is everything after the base URI and its slash, so a key containing "/" is kept
        // whole.
        String arg = uri.toString().substring(uriPrefixLength);
        if ("del".equals(selection)) {
            getPrefs(selectionArgs[0]).edit().remove(arg).commit();
        } else if ("cos".equals(selection)) {
            if (!getPrefs(selectionArgs[0]).contains(arg)) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int type = values.getAsInteger(typeColumn);
        String key, fileName;
        fileName = values.getAsString(fileNameColumn);
        key = values.getAsString(keyColumn);
        if (type == 2) {
            getPrefs(fileName).edit().putBoolean(key, values.getAsBoolean(valueColumn)).commit();
        } else if (type == 1) {
            getPrefs(fileName).edit().putString(key, values.getAsString(valueColumn)).commit();
        } else if (type == 3) {
            getPrefs(fileName).edit().putInt(key, values.getAsInteger(valueColumn)).commit();
        } else if (type == 4) {
            getPrefs(fileName).edit().putFloat(key, values.getAsFloat(valueColumn)).commit();
        } else if (type == 5) {
            getPrefs(fileName).edit().putLong(key, values.getAsLong(valueColumn)).commit();
        } else {
            return 0;
        }
        return 1;
    }

    @Override
    public boolean onCreate() {
        // Records creation in the static flag and reports successful start to the framework.
        created = true;
        return true;
    }

    /**
     * Synchronized because provider calls from other processes can arrive on several binder
     * threads at once. Each file name maps to one SharedPreferences, opened in MODE_PRIVATE
     * through the application context.
     */
    private synchronized SharedPreferences getPrefs(String name) {
        SharedPreferences ret = prefsCache.get(name);
        if (ret == null) {
            ret = DockerApplication.getAppContext().getSharedPreferences(name,
                    Context.MODE_PRIVATE);
            prefsCache.put(name, ret);
        }
        return ret;
    }
}
