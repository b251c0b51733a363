/*
 * Classifies installed packages from their PackageInfo. It checks the system and updated-system
 * flags, whether a launcher intent exists, whether the package is this app, and whether it is in a
 * fixed list of Google framework packages split into core and other groups. It also reads a
 * mutable per-package Boolean table. It updates the mutiple_name column of plugin rows through the
 * content resolver.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.qihoo.magic.DockerApplication;

import java.util.HashMap;

public class PackageUtils {


    public static boolean isSystemApp(PackageInfo pInfo) {

        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);

    }

    public static boolean isSystemUpdateApp(PackageInfo pInfo) {

        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);

    }

    /**
     * A user app here needs a launcher entry and must carry neither the system flag nor the
     * updated-system flag, so a preinstalled app that received an update is excluded.
     */
    public static boolean isUserApp(PackageInfo pInfo, Context context) {
        return (context.getPackageManager().getLaunchIntentForPackage(pInfo.packageName) != null && !isSystemApp(pInfo) && !isSystemUpdateApp(pInfo));
    }

    public static boolean isUserAppWithoutCheckLaunchIntent(PackageInfo pInfo, Context context) {
        return (!isSystemApp(pInfo) && !isSystemUpdateApp(pInfo));
    }

    public static boolean checkLaunchIntent(PackageInfo pInfo, Context context) {
        return (context.getPackageManager().getLaunchIntentForPackage(pInfo.packageName) != null);
    }

    public static boolean isSelf(PackageInfo pInfo, Context context) {
        return (pInfo.packageName.equalsIgnoreCase(context.getPackageName()));
    }

    /**
     * Order matters here. The first three entries form the core group for isGoogleCoreService, and
     * the entries from index 3 to the end form the other group for isGoogleOtherService. Inserting
     * an entry at the front therefore moves an existing entry from one group to the other.
     */
    private static final String[] GOOGLE_PACKAGES = {
            "com.google.android.gsf", "com.google.android.gsf.login", "com.google.android.gms",
            "com.google.android.configupdater", "com.google.android.setupwizard", "com.android.vending", "com.google.android.play.games",
            "com.google.android.partnersetup", "com.google.android.onetimeinitializer",
            "com.google.android.contacts", "com.google.android.syncadapters.contacts",
    };


    public static boolean isGoogleFramework(String pkgName) {
        boolean ret = false;
        for (int i = 0; i < GOOGLE_PACKAGES.length; i++) {
            String p = GOOGLE_PACKAGES[i];
            if (p.equalsIgnoreCase(pkgName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public static boolean isGoogleFramework(PackageInfo pInfo) {
        boolean ret = false;
        for (int i = 0; i < GOOGLE_PACKAGES.length; i++) {
            String p = GOOGLE_PACKAGES[i];
            if (p.equalsIgnoreCase(pInfo.packageName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public static boolean isGoogleCoreService(PackageInfo pInfo) {
        boolean ret = false;
        // The bound 3 depends on the order of GOOGLE_PACKAGES, not on its length.
        for (int i = 0; i < 3; i++) {
            String p = GOOGLE_PACKAGES[i];
            if (p.equalsIgnoreCase(pInfo.packageName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public static boolean isGoogleOtherService(PackageInfo pInfo) {
        boolean ret = false;
        for (int i = GOOGLE_PACKAGES.length - 1; i >= 3; i--) {
            String p = GOOGLE_PACKAGES[i];
            if (p.equalsIgnoreCase(pInfo.packageName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }


    /**
     * This map is public and mutable, and isOtherSDKService returns the stored value. The static
     * block puts in a single entry, which is false, so the method returns false unless other code
     * adds true.
     */
    public static HashMap mGameSdk = new HashMap();

    static {
        mGameSdk.put("com.meizu.gamecenter.service", false);
    }

    public static boolean isOtherSDKService(PackageInfo pInfo) {
        Boolean result = (Boolean) mGameSdk.get(pInfo.packageName);
        if (result != null) {
            return result;
        }
        return false;
    }

    /**
     * Updates every provider row whose package_name and groupid both match and sets its
     * mutiple_name column; the group id is passed as its decimal string.
     */
    public static void updateMutipleName(String pkgName, String appname, int mGroupID) {
        String selection = String.format("%s=? and %s=?", "package_name", "groupid");
        String[] selectionArgs = new String[]{pkgName, String.valueOf(mGroupID)};
        ContentValues contentValues = new ContentValues();
        contentValues.put("mutiple_name", appname);
        DockerApplication.getAppContext().getContentResolver().update(PluginContract.CONTENT_URI, contentValues, selection, selectionArgs);
    }
}
