/*
 * Finds the component in the foreground. Below Lollipop it reads the top activity of the first
 * running task. From Lollipop on it first uses usage statistics from the last 60 seconds, then the
 * first foreground process, and finally the running-task lookup when no package came back. The
 * usage path drops packages whose newest event of type 7 is later than their newest other event,
 * then picks the most recently used of the rest. It remembers that package and its last seen class
 * in static fields, which are returned again when the stats query gives nothing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TopAppResolver {

    /**
     * Kept across calls and returned as the answer whenever the usage stats query yields null or
     * an empty list; both start empty.
     */
    private static String lastPackage = "";
    private static String lastActivity = "";

    /**
     * May return null when every lookup fails. From Lollipop on, a null component or an empty
     * package from findTopAppComponent sends it to getRunningTaskComponent.
     */
    public static ComponentName getTopAppComponent(Context ctx) {
        android.content.ComponentName Component = null;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Component = getRunningTaskComponent(ctx);
        } else {
            Component = findTopAppComponent(ctx);
            if (Component == null || TextUtils.isEmpty(Component.getPackageName()))
                Component = getRunningTaskComponent(ctx);
        }

        return Component;
    }

    /**
     * When usage access is missing or gives nothing, it falls back to the first foreground process
     * package with an empty class name, or returns null if that package is empty too.
     */
    private static ComponentName findTopAppComponent(Context ctx) {
        ComponentName Component = null;
        if (hasUsageAccess(ctx)) {
            Component = getUsageTopAppComponent(ctx);
        }

        // if hasUsageAccess is false or Component is null, we try getRunningApps anyway.
        if (Component == null) {
            String toppPackage = getRunningAppPackage(ctx);

            if (!TextUtils.isEmpty(toppPackage)) {
                Component = new ComponentName(toppPackage, "");
            }
        }

        return Component;
    }

    /**
     * Returns null when stats exist but every entry is filtered out, and the remembered package
     * and class when the query gives nothing. Example: stats for A, last used at 10s, and B, last
     * used at 50s, where B's newest type-7 event follows its newest other event. B is removed and
     * A is chosen, with the class of A's latest event in the last minute, or an empty class if A
     * had none.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static ComponentName getUsageTopAppComponent(Context ctx) {
        ComponentName topAppComponent;
        List<UsageStats> stats = queryUsageStatsList(ctx);

        if (stats != null && !stats.isEmpty()) {

            HashMap classNameMap = new HashMap();
            Collection packageNamePars = collectRecentPackages(ctx, classNameMap);
            List<UsageStats> filterStats = new ArrayList<UsageStats>();

            for (UsageStats element : stats) {
                if (element != null && packageNamePars.contains(element.getPackageName())) {
                    filterStats.add(element);
                }
            }

            // Removal happens in a second pass, because removing from stats while iterating over
            // it would break that iteration.
            for (UsageStats usageStats : filterStats) {
                stats.remove(usageStats);
            }

            String pkgName = findMostRecentPackage(stats);
            if (!TextUtils.isEmpty(pkgName)) {
                lastPackage = pkgName;
                // May be null when the package had no event in the window; buildComponentName then
                // turns it into an empty string.
                lastActivity = (String) classNameMap.get(lastPackage);
                topAppComponent = buildComponentName(lastPackage, lastActivity);
            } else {
                topAppComponent = null;
            }
        } else {
            topAppComponent = buildComponentName(lastPackage, lastActivity);
        }

        return topAppComponent;
    }

    /**
     * Scans usage events from the last 60 seconds. Per package it records the newest timestamp of
     * type-7 events and, separately, of all other types, and it fills classNameMap with each
     * package's class name. When both maps are non-empty, packages whose newest type-7 time is not
     * after their newest other time are removed. Example: type 7 at 100 and another type at 120
     * removes the package, while type 7 at 130 keeps it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private static Collection collectRecentPackages(Context ctx, HashMap classNameMap) {
        HashMap resumePars = new HashMap();
        HashMap pausePars = new HashMap();

        UsageStatsManager usageInterval = (UsageStatsManager) ctx.getSystemService("usagestats");
        long millSecond = System.currentTimeMillis();
        UsageEvents eventFactory = usageInterval.queryEvents(millSecond - 60000, millSecond);
        UsageEvents.Event per = new UsageEvents.Event();

        if (eventFactory != null)
            while (eventFactory.getNextEvent(per)) {
                String packageName = per.getPackageName();
                int type = per.getEventType();

                if (type == 7) {
                    Long countMoveTime = (Long) resumePars.get(packageName);
                    if (countMoveTime == null || per.getTimeStamp() > countMoveTime) {
                        resumePars.put(packageName, per.getTimeStamp());
                    }
                } else {
                    Long countMoveTime = (Long) pausePars.get(packageName);
                    if (countMoveTime == null || per.getTimeStamp() > countMoveTime) {
                        pausePars.put(packageName, per.getTimeStamp());
                    }
                }

                // Overwritten on each event, so the class name from the last event read for a
                // package wins.
                classNameMap.put(packageName, per.getClassName());
            }

        // If either map is empty no filtering happens, and every package with a type-7 event is
        // returned.
        if (!resumePars.isEmpty() && !pausePars.isEmpty()) {
            ArrayList list = new ArrayList();
            Set entrySet = resumePars.entrySet();
            Iterator iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                Long lastPausePar = (Long) pausePars.get(key);
                Long lastResumePars = (Long) entry.getValue();
                // Equal timestamps count as not later, so that package is removed too.
                if (lastPausePar != null && lastResumePars <= lastPausePar) {
                    list.add(key);
                }
            }

            ArrayList<String> list2 = list;
            for (String str : list2) {
                resumePars.remove(str);
            }
        }
        return resumePars.keySet();
    }

    /**
     * Returns the first entry of the package list of the first process marked
     * IMPORTANCE_FOREGROUND, or an empty string when none qualifies; with several foreground
     * processes, list order decides.
     */
    private static String getRunningAppPackage(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        if (pids != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : pids) {
                if (runningAppProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    continue;

                if (runningAppProcessInfo.pkgList != null && runningAppProcessInfo.pkgList.length > 0) {
                    return runningAppProcessInfo.pkgList[0];
                }
            }
        }

        return "";
    }

    /**
     * getRunningTasks(1) requests only the top task; any Throwable is swallowed, and the result is
     * then null.
     */
    private static ComponentName getRunningTaskComponent(Context ctx) {
        ComponentName component = null;
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && tasks.size() > 0) {
                component = tasks.get(0).topActivity;
            }
        } catch (Throwable e) {
            // ignore
        }

        return component;
    }

    /**
     * Returns usage stats for the last 60 seconds at INTERVAL_BEST granularity, or null when the
     * service is unavailable.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private static List queryUsageStatsList(Context ctx) {
        List stats;

        UsageStatsManager statsManager = (UsageStatsManager) ctx.getSystemService("usagestats");
        if (statsManager != null) {
            long millSecond = System.currentTimeMillis();
            stats = statsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, millSecond - 60000, millSecond);
        } else {
            stats = null;
        }

        return stats;
    }

    /**
     * Returns the package of the entry that LastUsedComparator ranks highest, or an empty string
     * for an empty list.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static String findMostRecentPackage(List events) {
        if (events.isEmpty()) {
            return "";
        }
        UsageStats last = (UsageStats) Collections.max(events, new LastUsedComparator());
        return last != null ? last.getPackageName() : "";
    }

    /**
     * True when at least one activity resolves the usage-access settings intent; the check is only
     * this query, and any exception is logged and gives false.
     */
    private static boolean hasUsageAccess(Context ctx) {
        boolean hasUsageAccess = false;
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager.queryIntentActivities(intent, 0).size() > 0) {
                hasUsageAccess = true;
            }
        } catch (Exception e) {
            Log.d("top-activity", e.toString());
        }
        return hasUsageAccess;
    }

    /**
     * Null parts become empty strings; an empty package here makes getTopAppComponent move on to
     * the running-task lookup.
     */
    private static ComponentName buildComponentName(String pkg, String cls) {
        if (pkg == null)
            pkg = "";

        if (cls == null)
            cls = "";

        return new ComponentName(pkg, cls);
    }

}
