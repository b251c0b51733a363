/*
 * Classifies PackageInfo entries by several tests: the system and updated-system flags, whether
 * the app is a launchable user app, whether it is this app's own package, and whether it is in a
 * fixed list of Google service packages. It also holds a mutable map of special package names.
 * updateMultipleName sets the display-name column of plugin rows chosen by package name and group
 * id, through the plugin content provider.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.qihoo.magic.DockerApplication;

import java.util.HashMap;

public class PackageFilter {

  private static final String[] GOOGLE_PACKAGES = {
      "com.google.android.gsf",
      "com.google.android.gsf.login",
      "com.google.android.gms",
      "com.google.android.configupdater",
      "com.google.android.setupwizard",
      "com.android.vending",
      "com.google.android.play.games",
      "com.google.android.partnersetup",
      "com.google.android.onetimeinitializer",
      "com.google.android.contacts",
      "com.google.android.syncadapters.contacts"
  };

  public static boolean isSystemApp(PackageInfo info) {
    return (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
  }

  public static boolean hasSpecialFlag(PackageInfo info) {
    return (info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
  }

  /**
   * True only for a package that has a launch intent and is neither a system app nor an updated
   * system app.
   */
  public static boolean isLaunchableUserApp(PackageInfo info, Context context) {
    return context.getPackageManager().getLaunchIntentForPackage(info.packageName) != null && !isSystemApp(
        info) && !hasSpecialFlag(info);
  }

  public static boolean isSelfPackage(PackageInfo info, Context context) {
    // Compares with the running app's package name, ignoring case.
    return info.packageName.equalsIgnoreCase(context.getPackageName());
  }

  /**
   * Uses the same list and test as isGoogleApp but takes a bare name. A null name matches nothing,
   * because equalsIgnoreCase returns false for null.
   */
  public static boolean isGooglePackageName(String packageName) {
    for (int i = 0; i < GOOGLE_PACKAGES.length; i++) {
      if (GOOGLE_PACKAGES[i].equalsIgnoreCase(packageName)) {
        return true;
      }
    }

    return false;
  }

  public static boolean isGoogleApp(PackageInfo info) {
    for (int i = 0; i < GOOGLE_PACKAGES.length; i++) {
      if (GOOGLE_PACKAGES[i].equalsIgnoreCase(info.packageName)) {
        return true;
      }
    }

    return false;
  }

  // Only checks the packages from index 3 on
  public static boolean isGoogleOptionalApp(PackageInfo info) {
    // Walking down to index 3 leaves out the first three entries: gsf, gsf.login and gms.
    for (int i = GOOGLE_PACKAGES.length - 1; i >= 3; i--) {
      if (GOOGLE_PACKAGES[i].equalsIgnoreCase(info.packageName)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Public and mutable; the static block seeds it with one entry mapped to false.
   */
  public static HashMap<String, Boolean> specialPackages = new HashMap<String, Boolean>();

  static {
    specialPackages.put("com.meizu.gamecenter.service", false);
  }

  public static void updateMultipleName(String package_Name, String multipleName, int singleClone) {
    // Rows must match both package_name and groupid, with singleClone passed as the group id
    // string. Matching rows get their mutiple_name column set, and no match changes nothing.
    String sqlSelection = String.format(
        "%s=? and %s=?",

        "package_name", "groupid");
    String[] args = {
        package_Name, String.valueOf(singleClone)
    };
    final ContentValues contentValues = new ContentValues();
    contentValues.put("mutiple_name", multipleName);

    DockerApplication.getAppContext().getContentResolver().update(PluginContract.CONTENT_URI, contentValues,
        sqlSelection, args);
  }
}
