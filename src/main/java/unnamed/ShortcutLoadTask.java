/*
 * Queries the plugin content provider on a background thread for rows with private_shortcut=1 and
 * turns each one into a ShortcutEntry. On the main thread it then installs the list into
 * ShortcutListActivity and refreshes the adapter. A failed query returns null, which
 * updateShortcuts replaces with an empty list, so the owner's list is not set to null.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class ShortcutLoadTask extends AsyncTask<Void, Void, List<ShortcutEntry>> {
    final ShortcutListActivity owner;
    ShortcutLoadTask(ShortcutListActivity owner) {
        this.owner = owner;
    }

    protected List<ShortcutEntry> doInBackground(Void... params) {
        ArrayList shortcuts = new ArrayList();
        String[] projection = new String[]{"package_name", "groupid"};
        // Builds "private_shortcut=?" so that the value "1" is bound as an argument rather than
        // placed in the SQL text.
        String selection = String.format("%s=?", "private_shortcut");
        String[] selectionArgs = new String[]{String.valueOf(1)};
        Cursor cursor = null;

        try {
            cursor = this.owner.getContentResolver().query(PluginContract.CONTENT_URI, projection, selection, selectionArgs, null);

            // A null cursor ends the loop at once and yields an empty list.
            while(cursor != null && cursor.moveToNext()) {
                String packageName = cursor.getString(0);
                // Column indexes follow the projection order: 0 is package_name and 1 is groupid.
                int groupId = cursor.getInt(1);
                // Rows with a null or empty package name are skipped.
                if (!TextUtils.isEmpty(packageName)) {
                    ShortcutEntry shortcut = new ShortcutEntry();
                    shortcut.packageName = packageName;
                    shortcut.groupId = groupId;
                    shortcuts.add(shortcut);
                    if (DebugConfig.DEBUG_LOG) {
                        Log.d(ShortcutListActivity.TAG, "add shortcut " + packageName);
                    }
                }
            }

            return shortcuts;
        } catch (Throwable e) {
            if (DebugConfig.DEBUG_LOG) {
                Log.e(ShortcutListActivity.TAG, "query shortcuts failed", e);
            }

            return null;
        } finally {
            // Runs after both the normal return and the failure return, and the cursor is still
            // null if the query threw.
            IoUtils.closeQuietly(cursor);
        }
    }

    protected void onPostExecute(List<ShortcutEntry> result) {
        this.updateShortcuts(result);
    }

    /**
     * The list is replaced rather than merged, so removed shortcuts drop out of the grid.
     */
    protected void updateShortcuts(List<ShortcutEntry> result) {
        if (result != null) {
            this.owner.shortcuts = result;
        } else {
            this.owner.shortcuts = new ArrayList(0);
        }

        if (this.owner.adapter != null) {
            this.owner.adapter.notifyDataSetChanged();
        }

    }
}
