/*
 * Copies the package names of the packages reported by the plugin manager into the plugin content
 * provider, skipping names already present. It then sets a "history" preference flag so later
 * calls return at once. Any failing query or insert ends the method without setting the flag, so
 * the next call retries the whole list. The per-package lookup keeps that retry from inserting
 * duplicates. A null package list also leaves the flag unset.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.List;

public final class HistoryHandler {
  public static void importPackagesToHistory(Context context) {
    SharedPreferences preferences = PrefsHelper2.getSharedPreferences("history");
    boolean result = preferences.getBoolean("sqlite_import_finished_v2", false);
    if (result) {
      return;
    }
    List<PackageInfo> list = PluginConstants.pluginManager().getInstalledPackages(0, 0);
    String sqlSelection = String.format("%s=?", "package_name");
    String[] sqlCols = { "package_name" };
    if (list != null) {
      for (PackageInfo info : list) {
        if (!TextUtils.isEmpty(info.packageName)) {
          String[] args = { info.packageName };
          Cursor cursor = null;
          try {
            cursor = context.getContentResolver()
                .query(PluginContract.CONTENT_URI, sqlCols, sqlSelection, args, null);
            // A row found means this package is already recorded. continue still runs the finally
            // block, so the cursor is closed.
            if (cursor != null && cursor.moveToNext()) {
              continue;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("package_name", info.packageName);
            context.getContentResolver().insert(PluginContract.CONTENT_URI, contentValues);
          } catch (Exception e) {
            if (DebugConfig.DEBUG) {
              Logger.e("HistoryHandler", "check sqlite import failed", e);
            }
            return;
          } finally {
            IoUtils.closeQuietly(cursor);
          }
        }

      }
      preferences.edit().putBoolean("sqlite_import_finished_v2", true).apply();
    }
  }
}
