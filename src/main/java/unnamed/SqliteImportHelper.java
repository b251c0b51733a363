/*
 * Runs a one-time import that makes sure each plugin package installed in the plugin manager has a
 * row in the plugin content provider, and records completion with a flag in the history
 * preferences. Packages that already have a row are skipped, so running the import again never
 * adds duplicates.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.List;

public final class SqliteImportHelper {

    private static final String TAG = "HistoryHandler";

    public static void checkSQLiteImport(Context context) {
        SharedPreferences sp = null;
        sp = PrefsHelper2.getSharedPreferences("history");
        boolean impoted = sp.getBoolean("sqlite_import_finished_v2", false);
        if (!impoted) {
            List<PackageInfo> packageInfoList =
                    PluginConstants.pluginManager().getInstalledPackages(0, 0);
            String strPkg = String.format("%s=?", "package_name");
            String[] projection = new String[]{"package_name"};

            if (packageInfoList != null) {
                for (PackageInfo info : packageInfoList) {
                    if (!TextUtils.isEmpty(info.packageName)) {
                        String[] args = new String[]{info.packageName};
                        Cursor cursor = null;
                        try {
                            cursor = context.getContentResolver().query(PluginContract.CONTENT_URI,
                                    projection, strPkg, args, null);
                            // A null cursor or an empty result means no row holds this package
                            // name yet, so a row containing only package_name is inserted.
                            if (cursor == null || !cursor.moveToNext()) {
                                ContentValues cv = new ContentValues();
                                cv.put("package_name", info.packageName);
                                context.getContentResolver().insert(PluginContract.CONTENT_URI, cv);
                            }
                        } catch (Exception e) {
                            if (DebugConfig.DEBUG_LOG) {
                                Logger.e(TAG, "check sqlite import failed", e);
                            }

                            // Returning here skips setting the flag, so the next call retries the
                            // whole list. Rows inserted before the failure are found by the query
                            // on the retry and are not inserted again.
                            return;
                        } finally {
                            IoUtils.closeQuietly(cursor);
                        }
                    }
                }

                // Set only after every package has been processed without error; a null package
                // list also leaves the flag unset.
                sp.edit().putBoolean("sqlite_import_finished_v2", true).apply();
            }
        }
    }
}
