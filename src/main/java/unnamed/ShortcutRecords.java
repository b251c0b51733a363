package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import org.json.JSONObject;

/**
 * The shortcut SDK's bookkeeping. The launcher side: whether the launcher already holds a
 * shortcut (its favorites table), whether it has room, and the removal broadcast. The SDK's own
 * side: one record per shortcut id (name, intent, state, activity id) in the "shortcut_records"
 * prefs.
 */
final class ShortcutRecords {
    private static final String TAG = "ShortcutRecords";
    private static final Uri LAUNCHER_FAVORITES = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
    private static final String PREFS = "shortcut_records";
    /** Below this much free internal storage no record is read or written. */
    private static final long MIN_FREE_BYTES = 1024 * 1024;
    private static final String[] COLUMNS = {"_id", "name", "intent", "state", "activity_id"};

    private ShortcutRecords() {
    }

    /**
     * True when the launcher's favorites hold a shortcut with this title and intent. A launcher
     * that doesn't share its table gives false.
     */
    static boolean hasRecord(Context context, String label, Intent action) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(LAUNCHER_FAVORITES, new String[]{"_id"},
                    "title=? and intent=?", new String[]{label, action.toUri(0)}, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            Logger.w(TAG, "launcher favorites unreadable: " + e);
            return false;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    /**
     * A launcher tells no one how many free cells it has, so only the launcher itself can refuse.
     */
    static boolean hasRoom(Context context) {
        return true;
    }

    /** Broadcasts the launcher's removal of the shortcut; 0 once sent. */
    static int remove(Context context, String label, Intent action, Bundle moreInfo) {
        Intent intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, action);
        intent.putExtra("duplicate", false);
        context.sendBroadcast(intent);
        return 0;
    }

    static boolean hasFreeSpace() {
        return Environment.getDataDirectory().getUsableSpace() > MIN_FREE_BYTES;
    }

    /**
     * Writes (or overwrites) the record of id. The activity id comes from moreInfo's
     * "activity_id". 0 on success, -1 when it can't be stored.
     */
    static int addRecord(Context context, int id, boolean state, String name, Intent action, Bundle moreInfo) {
        try {
            JSONObject record = new JSONObject();
            record.put("name", name);
            record.put("intent", action == null ? null : action.toUri(0));
            record.put("state", state);
            record.put("activity_id", moreInfo == null ? 0L : moreInfo.getLong("activity_id", 0L));
            return prefs().edit().putString(String.valueOf(id), record.toString()).commit() ? 0 : -1;
        } catch (Exception e) {
            Logger.e(TAG, "addRecord " + id, e);
            return -1;
        }
    }

    /** Drops the record of id; 0 when one was dropped, 1 when there was none. */
    static int removeRecord(Context context, int id, String name, Intent action) {
        SharedPreferences prefs = prefs();
        if (!prefs.contains(String.valueOf(id))) {
            return 1;
        }
        prefs.edit().remove(String.valueOf(id)).commit();
        return 0;
    }

    /** The record of id as one row of COLUMNS; no row when there is none. */
    static Cursor queryRecords(Context context, int id) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        JSONObject record = read(id);
        if (record != null) {
            cursor.addRow(new Object[]{id, record.optString("name", null), record.optString("intent", null),
                    record.optBoolean("state") ? 1 : 0, record.optLong("activity_id")});
        }
        return cursor;
    }

    /** True when the record of id exists and was written for this activity id. */
    static boolean verifyRecord(Context context, int id, long activityId, Bundle moreInfo) {
        JSONObject record = read(id);
        return record != null && record.optLong("activity_id") == activityId;
    }

    private static JSONObject read(int id) {
        String value = prefs().getString(String.valueOf(id), null);
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (Exception e) {
            Logger.w(TAG, "bad record " + id);
            return null;
        }
    }

    private static SharedPreferences prefs() {
        return PrefsHelper2.getSharedPreferences(PREFS);
    }
}
