/*
 * Manages per-group package records kept in the plugin content provider and their install state in
 * the plugin manager. checkPlugin classifies a package in a group as installed, pending or not
 * installed. addPlugin and removePlugin use that result to install or delete through the plugin
 * manager and to insert or delete the provider row. insertRecord derives a display name from a
 * per-package counter in shared preferences. The listing methods read provider rows back into
 * PluginInfo objects, and showLaunchingFW shows a full-screen animated overlay.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserPluginHelper {
    /**
     * Results of checkPlugin. PENDING means the provider has a row and the plugin manager reports
     * the package as still installing.
     */
    public static final int TYPE_NOT_INSTALLED = 0;
    public static final int TYPE_PENDING = 1;
    public static final int TYPE_INSTALLED = 2;

    /**
     * INSTALLED wins whenever the plugin manager returns package info for this group. Otherwise
     * the provider is queried, and only a matching row plus an install in progress gives PENDING.
     * A row with no install in progress, or no row at all, gives NOT_INSTALLED.
     */
    public static int checkPlugin(Context context, int groupId, String pluginPkg) {
        int pluginType = TYPE_NOT_INSTALLED;

        PackageInfo packageInfo = PluginConstants.pluginManager().getPackageInfo(pluginPkg, 0, groupId);
        if (packageInfo != null) {
            pluginType = TYPE_INSTALLED;
        } else {
            final String[] projection = {"package_name"};
            // Builds "package_name=? and groupid=?". The values go through selectionArgs, so the
            // group id is passed as a string.
            String selection = String.format("%s=? and %s=?", "package_name", "groupid");
            String[] selectionArgs = {pluginPkg, String.valueOf(groupId)};

            Cursor c = null;
            try {
                c = context.getContentResolver().query(PluginContract.CONTENT_URI, projection, selection, selectionArgs, null);
                if (c != null && c.moveToNext()) {
                    boolean installing = PluginConstants.pluginManager().isPackageInstalling(pluginPkg, groupId);
                    if (installing) {
                        //installing
                        pluginType = TYPE_PENDING;
                    }
                }
            } finally {
                IoUtils.closeQuietly(c);
            }
        }
        return pluginType;
    }

    /**
     * Checks the system package manager first: if the package is not on the device, NOT_INSTALLED
     * is returned without asking checkPlugin. With a null package manager, pkgExist stays true and
     * the call falls through to checkPlugin.
     */
    public static int checkPlugin2(Context context, int groupId, String pluginPkg) {
        int pluginType = TYPE_NOT_INSTALLED;
        PackageManager pm = context.getPackageManager();
        boolean pkgExist = true;
        if (pm != null) {
            pkgExist = false;
            PackageInfo packageInfoTmp;
            try {
                packageInfoTmp = pm.getPackageInfo(pluginPkg, 0);
                if (packageInfoTmp != null) {
                    pkgExist = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (pkgExist) {
            pluginType = checkPlugin(context, groupId, pluginPkg);
        }
        return pluginType;
    }

    /**
     * Returns true when a provider row was added for the package in this group. For NOT_INSTALLED,
     * the package is installed from its system copy and recorded only when installPackageFromSys
     * returns a positive value. PENDING and INSTALLED just add a row. A package absent from the
     * system gives false.
     */
    public static boolean addPlugin(Context context,
                                 String pluginPkg, int groupId, final IInstallObserver packageInstallObserver) {
        boolean installed = false;
        int type = checkPlugin(context, groupId, pluginPkg);
        switch (type) {
            case TYPE_NOT_INSTALLED:
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    packageInfo = pm.getPackageInfo(pluginPkg, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }

                // If applicationInfo cannot be filled in, it stays null and the install is still
                // attempted.
                if (packageInfo != null
                        && packageInfo.applicationInfo == null) {// fill in a missing applicationInfo
                    try {
                        packageInfo.applicationInfo = context
                                .getPackageManager().getApplicationInfo(
                                        pluginPkg, 0);
                    } catch (PackageManager.NameNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }

                if (packageInfo != null) {
                    int ret = PluginConstants.pluginManager().installPackageFromSys(packageInfo, groupId, packageInstallObserver);
                    // Zero counts as failure here, whereas ResolveUpgradeBugThread treats only
                    // negative results as failures.
                    if (ret > 0) {
                        insertRecord(context, groupId, pluginPkg);
                        installed = true;
                    }
                }
                break;
            case TYPE_PENDING:
                insertRecord(context, groupId, pluginPkg);
                installed = true;
                break;
            case TYPE_INSTALLED:
                insertRecord(context, groupId, pluginPkg);
                installed = true;
                break;
        }

        return installed;
    }

    /**
     * The provider row is deleted first, whatever the check result. Only an installed package is
     * deleted through the plugin manager, which reports to the observer. Otherwise the observer is
     * told of success right away.
     */
    public static void removePlugin(Context context, int groupId,
                                 String pluginPkg, IInstallObserver packageDeleteObserver) {
        int type = checkPlugin(context, groupId, pluginPkg);
        deleteRecord(context, pluginPkg, groupId);
        try {
            if (type == TYPE_INSTALLED) {
                PluginConstants
                        .pluginManager().deletePackage(pluginPkg, 0,
                                packageDeleteObserver, groupId);
            } else {
                if (packageDeleteObserver != null) {
                    packageDeleteObserver.onFinished(pluginPkg, true);
                }
            }

            // Decrements the stored count, clamps it at zero and reports the new value. For
            // example, a stored 0 becomes -1 and is saved as 0. A RemoteException from
            // deletePackage skips this update.
            int currentCount = PrefsHelper2.getSharedPreferences(null).
                    getInt("mutiple_install_current_count", 0) - 1;
            if (currentCount < 0) {
                currentCount = 0;
            }
            PrefsHelper2.getSharedPreferences(null).edit().putInt("mutiple_install_current_count", currentCount).apply();
            EventReporter.mutipleInstallountReport(currentCount);

        } catch (RemoteException e) {
            if (AppConfig.DEBUG_LOG) {
                Log.e("UserPluginHelper", "remove plugin failed!", e);
            }
        }
    }

    /**
     * Deletes every provider row with this package name and group id.
     */
    private static void deleteRecord(Context context, String pluginPkg, int groupId) {
        String selection = String.format("%s=? and %s=?", "package_name", "groupid");
        String[] selectionArgs = {pluginPkg, String.valueOf(groupId)};
        context.getContentResolver().delete(PluginContract.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * The name is the app's label plus the next per-package counter, e.g. a second copy of an app
     * labelled Chat is named Chat2; if the label lookup fails, the name is just the number.
     * position_index is the current row count, so the new row sorts last in getInstalledPackages
     * as long as indices run from zero without gaps. The counter is saved only after the insert
     * call.
     */
    private static void insertRecord(Context context, int groupId, String pluginPkg) {
        ContentValues cv = new ContentValues();
        cv.put("package_name", pluginPkg);
        String appName = "";
        try {
            appName = context.getPackageManager().getApplicationInfo(pluginPkg, 0).loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int installCount = PrefsHelper2.getSharedPreferences(null).
                getInt("mutiple_install_count" + pluginPkg, 0);
        installCount++;

        cv.put("mutiple_name", appName + installCount);
        cv.put("position_index", getInstallSize(context));
        cv.put("use_flag", 0);
        cv.put("groupid", groupId);
        context.getContentResolver().insert(PluginContract.CONTENT_URI, cv);
        PrefsHelper2.getSharedPreferences(null).edit().putInt("mutiple_install_count" + pluginPkg, installCount).apply();
    }

    /**
     * Rebuilds the name from the current counter without incrementing it. Right after insertRecord
     * it matches the newest record's name, e.g. Chat2 once the counter is 2. An unknown package
     * gives just the number.
     */
    public static String getAppFakeName(Context context, String packageName) {
        String appName = "";
        try {
            appName = context.getPackageManager().getApplicationInfo(packageName, 0).loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int installCount = PrefsHelper2.getSharedPreferences(null).
                getInt("mutiple_install_count" + packageName, 0);
        return appName + installCount;
    }

    /**
     * Adds a full-screen overlay window through the application context's WindowManager and starts
     * its animation. WindowRemovalListener removes the view when the animation ends, so callers
     * need not remove it. The listener is set before startAnim so the end event is not missed.
     */
    @Nullable
    @UiThread
    public static LaunchAnimView showLaunchingFW(@NonNull Context context, @NonNull Intent intent,
                                                     int groupId) {
        WindowManager.LayoutParams wp = new WindowManager.LayoutParams();
        wp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wp.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? WindowManager.LayoutParams.TYPE_SYSTEM_ALERT : WindowManager.LayoutParams.TYPE_TOAST;
        wp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        wp.format = PixelFormat.RGBA_8888;
        final WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        final LaunchAnimView launchingView = new LaunchAnimView(context
                .getApplicationContext());
        // Without an explicit component, no app is set on the view. An exception from
        // setLaunchingApp is printed and the overlay is still shown.
        if (intent.getComponent() != null) {
            try {
                launchingView.setLaunchingApp(intent.getComponent().getPackageName(),
                        groupId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        launchingView.setAnimationListener(new WindowRemovalListener(wm, launchingView));
        wm.addView(launchingView, wp);
        launchingView.startAnim();
        return launchingView;
    }

    /**
     * Groups provider rows by group id and attaches package info to each entry the plugin manager
     * does not report as a plugin app. Install type 2 reads info from the plugin manager under
     * group 0; other types read it from the system package manager. Entries whose package is gone
     * keep a null packageInfo. Per-entry exceptions are swallowed. On a wider failure the map
     * built so far is returned, which is null if getGroupedPackages itself threw.
     */
    public static Map getInstalledPackagesByGroup(Context context) {
        SqliteImportHelper.checkSQLiteImport(context);

        //get all package infos belong to different groups
        Map<Integer, Set<PluginInfo>> rets = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = null;
            rets = getGroupedPackages(context);
            Set<Map.Entry<Integer, Set<PluginInfo>>> mapSet = rets.entrySet();
            Iterator<Map.Entry<Integer, Set<PluginInfo>>> it = mapSet
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Set<PluginInfo>> entry = it.next();
                Set<PluginInfo> set = entry.getValue();
                Iterator<PluginInfo> itSet = set.iterator();
                while (itSet.hasNext()) {
                    try {
                        PluginInfo pluginInfo = itSet.next();
                        if (PluginConstants.pluginManager()
                                .isPluginApp(pluginInfo.packageName, pluginInfo.groupId)) {
                            continue;
                        }
                        int type = PluginConstants.pluginManager().getInstallType(pluginInfo.packageName,
                                pluginInfo.groupId);
                        if (type == 1) {
                            try {
                                pi = pm.getPackageInfo(
                                        pluginInfo.packageName, 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                continue;
                            }
                        } else if (type == 2) {
                            pi = PluginConstants.pluginManager()
                                    .getPackageInfo(pluginInfo.packageName, 0, 0);
                        } else {
                            try {
                                pi = pm.getPackageInfo(
                                        pluginInfo.packageName, 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                        if (pi != null) {
                            pluginInfo.packageInfo = pi;
                        }
                    } catch (Exception e) {
                        //consume all exception here
                    }
                }
            }
        } catch (Exception e) {
            if (AppConfig.DEBUG_LOG) {
                Log.e("UserPluginHelper", "get installed packages failed!", e);
            }
        }

        return rets;
    }

    /**
     * Counts all provider rows across every group. Returns 0 when the query throws or gives a null
     * cursor.
     */
    public static int getInstallSize(Context context) {
        Cursor c = null;
        int res = 0;
        try {
            c = context.getContentResolver().query(PluginContract.CONTENT_URI,
                    null, null, null, null);
            if (c != null) {
                res = c.getCount();
            }
        } catch (Exception e) {
            if (AppConfig.DEBUG_LOG) {
                Log.e("UserPluginHelper", "get installed packages failed!", e);
            }
        } finally {
            IoUtils.closeQuietly(c);
        }
        return res;
    }

    /**
     * Returns one PluginInfo per provider row in ascending position_index order, with package info
     * from the system package manager. The first exception, such as a package no longer on the
     * device, ends the loop and returns only the rows read so far.
     */
    public static List getInstalledPackages(Context context) {
        SqliteImportHelper.checkSQLiteImport(context);
        List list = new ArrayList<PluginInfo>();
        Cursor c = null;
        try {
            PackageManager pm = context.getPackageManager();
            String sortOrder = "position_index" + " ASC";
            c = context.getContentResolver().query(PluginContract.CONTENT_URI,
                    null, null, null,sortOrder);
            // The count check is needed because moveToFirst followed by do-while would otherwise
            // read a row from an empty cursor.
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    String pluginPkg = c.getString(c
                            .getColumnIndex("package_name"));
                    int groupId = c.getInt(c
                            .getColumnIndex("groupid"));
                    int positionIndex = c.getInt(c
                            .getColumnIndex("position_index"));
                    String fakeName = c.getString(c
                            .getColumnIndex("mutiple_name"));
                    int useFlag = c.getInt(c
                            .getColumnIndex("use_flag"));

                    PluginInfo pluginInfo = new PluginInfo();
                    pluginInfo.groupId = groupId;
                    pluginInfo.packageName = pluginPkg;
                    pluginInfo.multipleName = fakeName;
                    pluginInfo.packageInfo = pm.getPackageInfo(pluginInfo.packageName, 0);
                    pluginInfo.positionIndex = positionIndex;
                    pluginInfo.useFlag = useFlag;

                    list.add(pluginInfo);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            if (AppConfig.DEBUG_LOG) {
                Log.e("UserPluginHelper", "get installed packages failed!", e);
            }
        } finally {
            IoUtils.closeQuietly(c);
        }

        return list;
    }

    /**
     * Builds a map from group id to that group's entries, with only package name and group id
     * filled in. PluginInfo does not override equals, so duplicate rows stay as separate set
     * members. An exception ends reading and returns the groups collected so far.
     */
    private static Map getGroupedPackages(Context context) {
        SqliteImportHelper.checkSQLiteImport(context);
        Map<Integer, Set<PluginInfo>> rets = new HashMap<Integer, Set<PluginInfo>>();
        Cursor c = null;
        try {
            c = context.getContentResolver().query(PluginContract.CONTENT_URI,
                    null, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    String pluginPkg = c.getString(c
                            .getColumnIndex("package_name"));
                    int groupId = c.getInt(c
                            .getColumnIndex("groupid"));

                    PluginInfo pluginInfo = new PluginInfo();
                    pluginInfo.groupId = groupId;
                    pluginInfo.packageName = pluginPkg;
                    if (rets.get(pluginInfo.groupId) == null) {
                        Set<PluginInfo> set = new HashSet<PluginInfo>();
                        set.add(pluginInfo);
                        rets.put(pluginInfo.groupId, set);
                    } else {
                        Set<PluginInfo> set = rets.get(pluginInfo.groupId);
                        set.add(pluginInfo);
                        rets.put(pluginInfo.groupId, set);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            if (AppConfig.DEBUG_LOG) {
                Log.e("UserPluginHelper", "get installed packages failed!", e);
            }
        } finally {
            IoUtils.closeQuietly(c);
        }

        return rets;
    }

    /**
     * Starts the repair thread and returns at once, with no result or completion signal to the
     * caller.
     */
    public static void resolveAlreadyOccurBug(Context context) {
        new ResolveUpgradeBugThread(context).start();
    }

    /**
     * Sets position_index on the rows matching package and group, and returns true if at least one
     * row changed. package_name is also written, but with the same value.
     */
    public static boolean changePluginPosition(Context ctx, String packageName, int groupId,
                                            int positionIndex) {
        ContentValues cv;
        cv = new ContentValues();
        cv.put("package_name", packageName);
        cv.put("position_index", positionIndex);
        return ctx.getContentResolver().update(PluginContract.CONTENT_URI, cv,
                "package_name=? AND groupid=?",
                new String[]{packageName, String.valueOf(groupId)}) > 0;
    }
}
