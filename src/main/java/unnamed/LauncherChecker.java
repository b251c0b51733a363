/*
 * Decides whether the foreground component counts as the home screen. isAtLauncher takes a
 * component from TopAppResolver, or explicit package and class names. Three named activities of
 * the application's own package count as home; otherwise the names are compared with the
 * activities that answer the MAIN/HOME intent. That shared static list is rebuilt on every check
 * inside a lock on the class. Before Lollipop, and only when a class name is known, both package
 * and class must match; in every other case the package alone decides.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.magic.DockerApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LauncherChecker {

    private static final String logTag = LauncherChecker.class.getSimpleName();
    /**
     * Static and shared by all callers; it is cleared and refilled under the class lock on every
     * isAtLauncher call and is read only inside that lock.
     */
    private static List homeActivities = new ArrayList(5);
    static String brightnessActivity = "com.qihoo360.mobilesafe.floatwin.ui.switcher.ChangeBrightness";
    static String ledLightActivity = "com.qihoo360.mobilesafe.floatwin.biz.ledlight.LedLightCameraActivity";

    public static boolean isAtLauncher(Context ctx) {
        ComponentName topAppComponent = TopAppResolver.getTopAppComponent(ctx);
        return isAtLauncher(ctx, topAppComponent);
    }

    /**
     * A null component counts as not at the launcher.
     */
    public static boolean isAtLauncher(Context ctx, ComponentName topAppComponent) {
        return topAppComponent != null
                && isAtLauncher(ctx, topAppComponent.getPackageName(), topAppComponent.getClassName());
    }

    /**
     * Returns false for a null context. Example: on Lollipop or later, a packageName equal to any
     * home activity's package returns true whatever className is.
     */
    public static boolean isAtLauncher(Context ctx, String packageName, String className) {
        if (ctx == null)
            return false;

        // The special activity checks run only when the top package is this application's own
        // package.
        if (DockerApplication.getAppContext().getPackageName().equals(packageName)) {
            // With no class name on Lollipop and later, the class of the base activity of this
            // app's first task is used instead; an empty result leaves the special checks skipped.
            if (TextUtils.isEmpty(className) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                className = getRecentTaskClassName(ctx);
            }

            if (!TextUtils.isEmpty(className)) {
                // these own activities count as being at the launcher
                if (brightnessActivity.equals(className) || ledLightActivity.equals(className)) {
                    return true;
                }

                if ("com.qihoo360.mobilesafe.notification.NotificationEnterActivity".equals(className)) {
                    return true;
                }
            }
        }

        // The lock keeps the clear, the refill and the iteration of the static list together.
        synchronized (LauncherChecker.class) {
            loadHomeActivities(ctx);

            // Class matching is used only below Lollipop and only with a non-empty class name;
            // every other call, including a pre-Lollipop call with an empty class, takes the
            // package-only branch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !TextUtils.isEmpty(className)) {
                // match both package and class name against the home activities
                if (homeActivities != null && homeActivities.size() > 0) {
                    Iterator localIterator = homeActivities.iterator();

                    while (localIterator.hasNext()) {
                        ComponentName localComponentName = (ComponentName) localIterator.next();
                        if (className.equals(localComponentName.getClassName())
                                && packageName.equals(localComponentName.getPackageName())) {
                            return true;
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(packageName)) {
                // only the package name is compared here
                if (homeActivities != null && homeActivities.size() > 0) {
                    Iterator localIterator = homeActivities.iterator();

                    while (localIterator.hasNext()) {
                        ComponentName localComponentName = (ComponentName) localIterator.next();
                        if (packageName.equals(localComponentName.getPackageName())) {
                            return true;
                        }
                    }
                }
            }

            // Reached when nothing matched, including when no home activities were found.
            return false;
        }
    }

    /**
     * Asks ReflectUtil to call ActivityManager.getAppTasks and each AppTask's getTaskInfo, then to
     * read the baseIntent field of the task info. It returns the class name of the first task
     * whose base intent names a component. An empty task list, a missing component or any
     * exception, which is logged, yields an empty string.
     */
    @SuppressWarnings("unchecked")
    private static String getRecentTaskClassName(Context ctx) {
        if (ctx == null)
            return "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                List<Object> appTaskList = (List<Object>) ReflectUtil.invokeMethod("android.app.ActivityManager",
                        "getAppTasks", (ActivityManager) ctx.getSystemService("activity"), null);
                if (appTaskList != null && appTaskList.size() > 0) {
                    for (Object appTask : appTaskList) {
                        Object taskInfo = ReflectUtil.invokeMethod("android.app.ActivityManager$AppTask",
                                "getTaskInfo", appTask, null);
                        if (taskInfo != null) {
                            Intent value = (Intent) ReflectUtil.getField("android.app.ActivityManager$RecentTaskInfo",
                                    taskInfo, "baseIntent");
                            if (value != null) {
                                ComponentName cn = value.getComponent();
                                if (cn != null) {
                                    return cn.getClassName();
                                }
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                Log.e(logTag, "", ex);
            }
        }

        return "";
    }

    /**
     * Clears the list first, so a null context or a failed query leaves it empty. Each resolved
     * HOME activity that has both a package and a class name becomes a ComponentName.
     */
    private static void loadHomeActivities(Context mContext) {
        homeActivities.clear();
        if (mContext == null)
            return;

        PackageManager pm = mContext.getPackageManager();

        String str1;
        String str2;
        Intent localIntent = new Intent("android.intent.action.MAIN");
        localIntent.addCategory("android.intent.category.HOME");
        List<ResolveInfo> resolveInfos;
        try {
            // MATCH_DEFAULT_ONLY limits results to activities that accept the DEFAULT category; an
            // exception is treated as an empty result.
            resolveInfos = pm.queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Exception e) {
            resolveInfos = new ArrayList<ResolveInfo>(1);
        }

        if (resolveInfos != null && resolveInfos.size() > 0) {
            for (ResolveInfo resolveInfo : resolveInfos) {
                if (resolveInfo.activityInfo != null) {
                    str1 = resolveInfo.activityInfo.name;
                    str2 = resolveInfo.activityInfo.packageName;
                    if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str1)) {
                        homeActivities.add(new ComponentName(str2, str1));
                    }
                }
            }
        }
    }

}
