package unnamed;

import android.content.Context;
import android.database.Cursor;

/**
 * How much the user has used a clone: 1 once it has been opened (the plugins table's use_flag),
 * else 0. BroadcastCenter starts only used clones on boot.
 */
public class PackageStats {
    public static int getPriority(Context context, String packageName) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(PluginContract.CONTENT_URI, new String[] {PluginContract.COLUMN_USE_FLAG},
                    "package_name=?", new String[] {packageName}, PluginContract.COLUMN_USE_FLAG + " DESC");
            return c != null && c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            IoUtils.closeQuietly(c);
        }
    }
}
