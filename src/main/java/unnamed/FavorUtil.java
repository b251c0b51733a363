/*
 * Drives the rating prompt flow and a few Play Store helpers. Preferences from PrefsHelper hold
 * the last guide version, a first-seen day and a count of main-screen entries, which
 * getFavorGuideState maps to a prompt stage. On its first call shouldShowGuide only records the
 * start of today. On later calls it returns true once per app version after more than three days
 * have passed, and it reports the installer package at that point. showFavorDialog asks whether
 * the user enjoys the app; the answer leads either to FavorableCommentActivity or to a feedback
 * dialog, and each click is logged. The market helpers open a store page by package name and fall
 * back to a web link.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.dralerio.helper.Log;
import com.qihoo.magic.DockerApplication;
import com.qihoo.magic.favor.FavorableCommentActivity;

import info.cloneapp.mochat.in.goast.R;

import java.util.Calendar;

public class FavorUtil {

  /**
   * These are stage values returned by getFavorGuideState and accepted by setFavorState;
   * getFavorGuideState never returns STATE_SKIPPED.
   */
  public static int STATE_FIRST_PROMPT = 0;
  public static int STATE_SECOND_PROMPT = 1;
  public static int STATE_DONE = 2;
  public static int STATE_SKIPPED = 3;


  public static void setFavorState(int state) {
    // Stored under favor_state. getFavorGuideState does not read this key; it derives the stage
    // from the entry count instead.
    PrefsHelper.getPreferences(null).edit().putInt("favor_state", state).apply();
  }

  public static void saveActiveTime() {
    // Stores midnight of the current day rather than the current instant, so later comparisons
    // count from the day boundary.
    PrefsHelper.getPreferences(null).edit().putLong("favor_active_time", getTodayStartMillis()).apply();
  }

  /**
   * Three days in milliseconds, 3 * 24 * 60 * 60 * 1000 = 259,200,000. The L suffix makes the
   * product a long.
   */
  private static long ACTIVE_PERIOD_MS = 3 * 24 * 60 * 60 * 1000L;

  public static boolean shouldShowGuide() {
    boolean needShow = false;
    SharedPreferences preferences = PrefsHelper.getPreferences(null);
    int versionCode = preferences.getInt("guide_show_version", 0);
    String packageName = DockerApplication.getAppContext().getPackageName();
    try {
      long activeTime = preferences.getLong("guide_show_time_a", 0);
      // On the first call only the day start is recorded and false is returned, so the guide
      // cannot show until a later call.
      if (activeTime == 0) {
        preferences.edit().putLong("guide_show_time_a", getTodayStartMillis()).commit();
      } else {
        int currentVersion = DockerApplication.getAppContext().getPackageManager()
            .getPackageInfo(packageName, 0).versionCode;
        // Both conditions must hold: the stored version differs from the installed one, and more
        // than three days have passed since the recorded day start. This method never rewrites
        // guide_show_time_a. Example: the day is recorded at midnight of day 0, and at day 3 plus
        // one hour the stored version is 5 and the installed one is 6, so the guide shows and 6 is
        // stored.
        if (versionCode != currentVersion
            && System.currentTimeMillis() - activeTime > ACTIVE_PERIOD_MS) {
          String account = getInstallerPackage();
          ServiceController.reportInstallerPackage(account);
          // Storing the current version is what limits the guide to once per version.
          preferences.edit().putInt("guide_show_version", currentVersion).commit();
          needShow = true;
        }
      }
    } catch (Exception e) {
      // A failed package lookup ends up here and leaves needShow false.
      Log.e("FavorUtil", "", e);
    }
    return needShow;
  }

  private static String getInstallerPackage() {
    // Falls back to "unknown" when the installer name is null or the lookup throws, so the result
    // is never null.
    String account = "unknown";
    try {
      account =
          DockerApplication.getAppContext().getPackageManager().getInstallerPackageName(
              DockerApplication.getAppContext().getPackageName());
      if (account == null) {
        account = "unknown";
      }
    } catch (Exception e) {
    }
    return account;
  }

  public static int getFavorGuideState() {
    int state = STATE_FIRST_PROMPT;
    int enterMainCount = PrefsHelper.getDefaultPreferences().getInt("enter_main_count_for_favor_guide", 0);
    // Only exact counts map to prompts: 2 gives the first prompt and 10 the second. Every other
    // count, including 0 and 3, gives STATE_DONE, so the initial value above is always
    // overwritten.
    if (enterMainCount == 2) {
      state = STATE_FIRST_PROMPT;
    } else if (enterMainCount == 10) {
      state = STATE_SECOND_PROMPT;
    } else {
      state = STATE_DONE;
    }
    return state;
  }

  /**
   * Calendar.getInstance uses the default time zone, so the day boundary is local midnight.
   */
  private static long getTodayStartMillis() {
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }

  public static void showFavorDialog(final Context context) {
    ClickEventLogger.log("popup_dialog_enjoy");
    AlertDialog.Builder favorBuilder = new AlertDialog.Builder(context);
    favorBuilder.setMessage(R.string.gg);
    favorBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ClickEventLogger.log("click_dialog_enjoy_button_ok");

        // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the context passed in is not an
        // Activity.
        Intent favorIntent = new Intent(context, FavorableCommentActivity.class);
        favorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(favorIntent);
      }
    });
    favorBuilder.setNegativeButton("Not Really", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ClickEventLogger.log("click_dialog_enjoy_button_cancel");

        FavorUtil.showFeedbackDialog(context);
      }
    });
    // With cancelling disabled, the dialog closes only through one of its two buttons, so each
    // showing ends in a logged choice.
    favorBuilder.setCancelable(false);
    favorBuilder.show();
  }

  private static void showFeedbackDialog(final Context context) {
    AlertDialog.Builder feedbackBuilder = new AlertDialog.Builder(context);
    feedbackBuilder.setMessage(R.string.gi);
    feedbackBuilder.setPositiveButton(R.string.ga, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ClickEventLogger.log("click_dialog_feedback_button_ok");

        WidgetUpdater.openFeedback(context);
      }
    });
    feedbackBuilder.setNegativeButton(R.string.fx, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ClickEventLogger.log("click_dialog_feedback_button_cancel");
      }
    });
    feedbackBuilder.setCancelable(false);
    feedbackBuilder.show();
  }

  public static void openMarketPage(Context context, String packageName) {
    try {
      // The market: scheme is tried first. If no app handles it, startActivity throws and the
      // catch opens the web store page instead; an exception thrown by that fallback reaches the
      // caller.
      String url = "market://details?id=" + packageName;
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse(url));
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(i);
    } catch (Exception e) {
      Intent intent = new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  public static void openKeyManagerPage(Context context) {
    openMarketPage(context, "key.manager.gb.app");
  }

  public static boolean isKeyManagerInstalled(Context context) {
    boolean isInstall = false;
    try {
      // getPackageInfo throws when the package is absent; the exception is caught here and the
      // method returns false.
      PackageInfo packageInfo =
          context.getPackageManager().getPackageInfo("key.manager.gb.app", 0);
      if (packageInfo != null) {
        isInstall = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isInstall;
  }

  public static boolean isArm64AppInstalled(Context context) {
    boolean isInstall = false;
    try {
      PackageInfo packageInfo =
          context.getPackageManager().getPackageInfo("info.cloneapp.mochat.arm64", 0);
      if (packageInfo != null) {
        isInstall = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isInstall;
  }
}
