/*
 * Decides when to show the rating guide and runs the rate and feedback dialogs. Its state lives in
 * PrefsHelper2 shared preferences: the last seen version code, a favor_state value, day-start
 * timestamps and the version the guide was last shown for. hasAppMarket checks installed market
 * apps against a package list read from app_market.dat. needShowGuide and shouldShowFavorGuide
 * gate showing per app version. startFavorDialog chains through FavorCommentListener or
 * FavorCancelListener to FavorableCommentActivity or the feedback dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.qihoo.magic.DockerApplication;

import info.cloneapp.mochat.in.goast.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.List;

public class FavorUtils {
    public static final String GUIDE_SHOW = "guide_show_time_a";
    public static final String GUIDE_SHOWN_VERSION = "guide_show_version";
    /**
     * 24*60*60*1000 = 86,400,000 ms; the product fits in an int before it is widened to long.
     */
    private static long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * These are the values returned by getGuideStyle; GUIDE_STYLE_SEND_FEEDBACK is never returned
     * by it.
     */
    public static int GUIDE_STYLE_2_TIMES = 0;
    public static int GUIDE_STYLE_10_TIMES = 1;
    public static int GUIDE_STYLE_3_DAYS = 2;
    public static int GUIDE_STYLE_SEND_FEEDBACK = 3;

    public static boolean hasAppMarket() {
        Intent marketIntent = new Intent();
        marketIntent.setAction(Intent.ACTION_MAIN);
        marketIntent.addCategory(Intent.CATEGORY_APP_MARKET);
        List<ResolveInfo> resolves = null;
        try {
            PackageManager pm = DockerApplication.getAppContext().getPackageManager();
            // Finds activities that declare the app-market category; a resolved market only counts
            // if its package is in the list read below.
            resolves = pm.queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY);

            List<String> whitePackages = readAppMarketList("app_market.dat");
            // A missing or unreadable list file gives null, which also falls through to
            // recordFavorState(4) and false.
            if (whitePackages != null) {
                for (ResolveInfo resolveInfo : resolves) {
                    if (whitePackages.contains(resolveInfo.activityInfo.packageName)) {
                        return true;
                    }
                }
            }
            // no known app market is installed
            recordFavorState(4);
        } catch (Exception e) {
            // An exception is logged and gives false without recording state 4.
            Logger.e("FavorUtil", "ERROR: " + e.getMessage());
        }
        return false;
    }

    public static boolean shouldShowFavorGuide() {
        String packageName = DockerApplication.getAppContext().getPackageName();
        SharedPreferences sharedPreferences = PrefsHelper2.getSharedPreferences(null);
        // 0 means no version has been stored yet.
        int oldVersion = sharedPreferences.getInt("favor_version_code", 0);
        try {
            int curVersion = DockerApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0).versionCode;
            //update state and version
            if (oldVersion == 0 || curVersion > oldVersion) {
                // On first run or after an upgrade, favor_state is reset to 0 and the current code
                // is stored. For example, stored 120 and current 121 gives true once, then false
                // until the next upgrade.
                recordFavorState(0);
                sharedPreferences.edit().putInt("favor_version_code", curVersion).apply();
                return true;
            }
        } catch (Exception e) {
            Logger.e("FavorUtil", "ERROR: " + e.getMessage());
            // A failed package lookup gives false and leaves the preferences unchanged.
            return false;
        }
        return false;
    }

    public static void recordFavorState(int state) {
        PrefsHelper2.getSharedPreferences(null).edit().putInt("favor_state", state).apply();
    }

    public static void recordActiveTime() {
        // Stores the start of the current local day, not the exact time.
        PrefsHelper2.getSharedPreferences(null).edit().putLong("favor_active_time", getTodayMillis()).apply();
    }

    public static boolean needShowGuide() {
        SharedPreferences sharedPreferences = PrefsHelper2.getSharedPreferences(null);
        int showedVersionCode = sharedPreferences.getInt(GUIDE_SHOWN_VERSION, 0);
        String packageName = DockerApplication.getAppContext().getPackageName();
        try {
            long firstShowTime = sharedPreferences.getLong(GUIDE_SHOW, 0);
            // The first call only records today's start and returns false, so the guide cannot
            // show on the first day.
            if (firstShowTime == 0) {
                sharedPreferences.edit().putLong(GUIDE_SHOW, getTodayMillis()).commit();
            } else {
                int curVersionCode = DockerApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0).versionCode;
                // True only once per version code, and only when more than 24 hours have passed
                // since the recorded day start. For example, with midnight of day D recorded, a
                // call at 00:30 on D+1 gives 24.5 hours elapsed.
                if (showedVersionCode != curVersionCode && (System.currentTimeMillis() - firstShowTime > ONE_DAY_MILLIS)) {
                    // Reports the installer package name at the point where the guide is chosen to
                    // be shown.
                    EventReporter.reportInstallerPkg(getInstallerName());
                    // commit, unlike apply, writes synchronously, so the shown version is saved
                    // before true is returned.
                    sharedPreferences.edit().putInt(GUIDE_SHOWN_VERSION, curVersionCode).commit();
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.e("FavorUtil", "", e);
        }
        return false;
    }

    /**
     * Returns the installer package, or "unknown" when the lookup gives null or throws.
     */
    private static String getInstallerName() {
        try {
            String pkg = DockerApplication.getAppContext().getPackageManager().getInstallerPackageName(DockerApplication.getAppContext().getPackageName());
            if (pkg != null) {
                return pkg;
            }
        } catch (Exception ignored) {
        }
        return "unknown";
    }

    public static int getGuideStyle() {
        int style = GUIDE_STYLE_2_TIMES;
        // This counter comes from the default preferences, unlike the other keys here. Only the
        // exact values 2 and 10 map to their own styles, so 0, 3 or 11 all give
        // GUIDE_STYLE_3_DAYS.
        int count = PrefsHelper2.getDefaultSharedPreferences().getInt("enter_main_count_for_favor_guide", 0);
        if (count == 2) {
            style = GUIDE_STYLE_2_TIMES;
        } else if (count == 10) {
            style = GUIDE_STYLE_10_TIMES;
        } else {
            style = GUIDE_STYLE_3_DAYS;
        }
        return style;
    }

    private static long getTodayMillis() {
        // Truncates now to local midnight in the default time zone; for example, 15:42:10.500
        // becomes 00:00:00.000 of the same day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static void startFavorDialog(Context context) {
        AnalyticsEvents.logEventReport("popup_dialog_enjoy");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog is not cancelable, so it only closes through YES or Not Really; Not Really
        // chains into showFeedbackDialog.
        builder.setMessage(R.string.eo).setPositiveButton("YES", new FavorCommentListener(context)).setNegativeButton("Not Really", new FavorCancelListener(context)).setCancelable(false);
        builder.show();
    }

    static void showFeedbackDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Also not cancelable; the positive button leads to AppStateUtils.gotoFeedback through
        // FeedbackOkListener.
        builder.setMessage(R.string.eq).setPositiveButton(R.string.ei, new FeedbackOkListener(context)).setNegativeButton(R.string.e8, new FeedbackCancelListener()).setCancelable(false);
        builder.show();
    }

    /**
     * Returns null when the file cannot be opened or parsing throws; hasAppMarket treats null as
     * no list.
     */
    private static List readAppMarketList(String fileName) {
        List list = null;
        try {
            Context ctx = DockerApplication.getAppContext();
            InputStream inputStream = FileTimeUtils.openLatestInputFile(ctx, fileName);
            // A null stream leaves the result null.
            if (inputStream != null) {
                list = AppStateUtils.parseConfigFile(new InputStreamReader(inputStream));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void gotoCloneAppMarket(Context context) {
        // Opens the store page for a fixed package id.
        goToMarket(context, "com.example.targetapp");
    }

    public static void goToMarket(Context context, String packageName) {
        Uri uri;
        try {
            // First tries the market: scheme. If no activity handles it, startActivity throws and
            // the catch falls back to the Play Store web page for the same id.
            uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(goToMarket);
        } catch (Exception e) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            Intent playMarket = new Intent(Intent.ACTION_VIEW, uri);
            playMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(playMarket);
        }
    }
}
