/*
 * Static entry points for creating, removing and looking up desktop shortcuts, backed by
 * ShortcutRecords. install alone adds logic of its own: it checks the records and room, then
 * broadcasts the launcher's install intent. queryRecord and needAvoid first require
 * ShortcutRecords.hasFreeSpace.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

public class ShortcutInstaller {

    /**
     * Returns 0 once the install broadcast is sent, 1 when a record for this label and intent
     * already exists, and 2 when there is no room, after a toast saying the screen is full. A 0
     * only means the broadcast went out, not that the launcher added the shortcut.
     */
    public static int install(Context context, String label, Intent action, Bitmap icon, boolean deny, Bundle extermalInfo) {

        boolean hasInstalled = ShortcutRecords.hasRecord(context, label, action);
        if (hasInstalled) {
            return 1;
        }

        if (!ShortcutRecords.hasRoom(context)) {
            Toast.makeText(context, "屏幕已满，不能添加快捷方式", Toast.LENGTH_LONG).show();
            return 2;
        }

        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, action);
        // deny is passed as the launcher's duplicate extra.
        intent.putExtra("duplicate", deny);

        context.sendBroadcast(intent);

        return 0;

    }

    public static int uninstall(Context context, String label, Intent action, Bundle moreInfo) {
        int ret = ShortcutRecords.remove(context, label, action, moreInfo);

        return ret;
    }

    public static boolean hasInstalled(Context context, String label, Intent action, Bundle moreInfo) {
        return ShortcutRecords.hasRecord(context, label, action);
    }

    public static int insertRecord(Context context, int id, boolean broadcast, String name, Intent action, Bundle moreInfo) {
        return ShortcutRecords.addRecord(context, id, broadcast, name, action, moreInfo);
    }

    public static int deleteRecord(Context context, int id, String name, Intent action, Bundle moreInfo) {
        return ShortcutRecords.removeRecord(context, id, name, action);
    }

    /**
     * Updating reuses addRecord, with state as the broadcast flag and selection as the name.
     */
    public static int updateRecord(Context context, int id, boolean state, String selection, Intent action, Bundle moreInfo) {
        return ShortcutRecords.addRecord(context, id, state, selection, action, moreInfo);
    }

    public static Cursor queryRecord(Context context, int id, Bundle moreInfo) {
        // Without free space the query is skipped and null is returned, so callers must handle a
        // null cursor.
        if (!ShortcutRecords.hasFreeSpace()) {
            return null;
        }

        return ShortcutRecords.queryRecords(context, id);
    }

    public static boolean needAvoid(Context context, int id, long activityId, Bundle moreInfo) {
        // Without free space this answers false without checking the record.
        if (!ShortcutRecords.hasFreeSpace()) {
            return false;
        }

        return ShortcutRecords.verifyRecord(context, id, activityId, moreInfo);

    }

}
