/*
 * Runs on a background thread and reinstalls recorded packages into the plugin manager. It reads
 * every row of the plugin content provider and looks each package up in the system package
 * manager. If the package is present but the plugin manager reports nothing for that row's group,
 * it is installed from the system copy under the same group id. The app_resolve_upgrade_bug
 * preference is set only when no row failed; otherwise it stays unset.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.Log;

final class ResolveUpgradeBugThread extends Thread {
        final Context context;

        ResolveUpgradeBugThread(Context context2) {
            this.context = context2;
        }

        @Override
        public void run() {
            Cursor c = null;
            // Starts true and is cleared by any row that fails. For example, one recorded package
            // no longer on the device keeps the flag unset.
            boolean shouldSetFlag = true;
            try {
                final String[] PLUGIN_PROJECTION = new String[]{
                        "package_name",
                        "groupid",
                };
                PackageManager pm = context.getPackageManager();
                c = context.getContentResolver().query(PluginContract.CONTENT_URI,
                        PLUGIN_PROJECTION, null, null, null);
                // A null package manager or cursor skips the loop, but shouldSetFlag is still true
                // then, so the flag is set with nothing processed.
                while (pm != null && c != null && c.moveToNext()) {
                    String packageName = c.getString(0);
                    int groupId = c.getInt(1);
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = pm
                                .getPackageInfo(packageName, 0);
                        if (packageInfo != null
                                && packageInfo.applicationInfo == null) {// fill in a missing applicationInfo
                            packageInfo.applicationInfo = context
                                    .getPackageManager()
                                    .getApplicationInfo(packageName, 0);
                        }
                    } catch (PackageManager.NameNotFoundException e2) {
                        shouldSetFlag = false;
                        continue;
                    }
                    try {
                        if (packageInfo != null) {
                            PackageInfo packageInfoTmp = PluginConstants.pluginManager().getPackageInfo(packageInfo.packageName,
                                    0, groupId);
                            if (packageInfoTmp == null) {
                                // Only a negative result counts as failure here; zero or a
                                // positive value is treated as success.
                                int ret = PluginConstants.pluginManager().installPackageFromSys(packageInfo,groupId,null);
                                if (ret < 0) {
                                    shouldSetFlag = false;
                                }
                            }
                        }
                    } catch (Exception e3) {
                        shouldSetFlag = false;
                    }
                }
                if (shouldSetFlag) {
                    SharedPreferences spf = PrefsHelper2.getDefaultSharedPreferences();
                    boolean resolved = spf.getBoolean(
                            "app_resolve_upgrade_bug", false);
                    if (!resolved) {
                        spf.edit()
                                .putBoolean(
                                        "app_resolve_upgrade_bug",
                                        true).apply();
                    }
                }
            } catch (Exception e) {
                // An exception outside the per-row handling, such as one from the query, skips
                // setting the flag. It is logged only when AppConfig.DEBUG_LOG is on.
                if (AppConfig.DEBUG_LOG) {
					Log.e("UserPluginHelper", e.getMessage());
				}
            } finally {
                IoUtils.closeQuietly(c);
            }
        }
    }
