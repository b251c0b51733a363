/*
 * Adapts a permission-guide framework to one system ROM family. It works out which system settings
 * screens exist on the device, reports permission states for numeric auth codes, and opens the
 * right screen for each code. init reads the ROM name, version and OTA build property and sets
 * adaptLevel: 2 for version 3.0 and up, 1 for 2.1 and up, otherwise 0. At level 2 it seeds stored
 * auth statuses and probes PackageManager for candidate package/activity pairs. queryAuthStatus,
 * startAuthGuide and isActivityJumpSupported all branch on the auth code, OTA substrings and
 * adaptLevel. init must run before them, or otaVersion and the component strings stay empty and
 * those paths return false or launch nothing.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Map;

public class OppoRom extends RomAdapter {

    /**
     * Starts true and stays true only when init reaches level 2 without an exception; levels 1 and
     * 0 and any exception clear it.
     */
    private boolean adapted = true;
    /**
     * Stays 0 unless the whole level-2 setup in init completes, which sets it to 401.
     */
    private int reportHitCode = 0;
    private String romName;
    private String romVersion;

    /**
     * Each package/activity pair below stays empty when none of its candidate activities resolves;
     * every launch and jump check tests both halves for emptiness before using them.
     */
    private String normalPackage = "";
    private String normalActivity = "";
    private String legacyPackage = "";
    private String legacyActivity = "";
    private String autoStartPackage = "";
    private String autoStartActivity = "";
    private String floatWindowPackage = "";
    private String floatWindowActivity = "";

    /**
     * Defaults to 0, so every "2 == adaptLevel" branch is skipped when init found an older version
     * or never ran.
     */
    private int adaptLevel;
    /**
     * Substrings of this value select special handling for a few specific builds in the methods
     * below.
     */
    private String otaVersion = "";

    @Override
    public void init() {
        // The pair's elements are untyped, hence the String casts for name and version.
        Pair romNameVersionPair = RomUtils3.getRomNameVersionPair();
        romName = (String) romNameVersionPair.first;
        romVersion = (String) romNameVersionPair.second;
        try {
            // Read before the version checks so the OTA-specific branches work even when
            // adaptLevel ends below 2.
            otaVersion = RomUtils3.getSystemProperty("ro.build.version.ota");
            // The contains test also catches version strings that embed "3.0" with extra text
            // around it, for example "V3.0.1".
            if (RomUtils3.isUpperThanVersion(romVersion, "3.0") || romVersion.contains("3.0")) {
                adaptLevel = 2;
            } else if (RomUtils3.isUpperThanVersion(romVersion, "2.1") || romVersion.contains("2.1")) {
                adaptLevel = 1;
                // Level 1 still counts as not adapted; only level 2 keeps the adapter active.
                adapted = false;
            } else {
                adapted = false;
            }

            if (2 == adaptLevel) {
                PackageManager pm = AppConfig.context.getPackageManager();
                // An attribute of -1 forces stored status 6; any other attribute only replaces a
                // stored 0 with 3, so statuses the user already reached are kept across inits.
                for (Map.Entry<Integer, Integer> entry : AuthStatusTable.authAttributes.entrySet()) {
                    if (entry.getValue() == -1) {
                        AuthGuidePrefs.setAuthStatus(entry.getKey(), 6);
                    } else {
                        if (AuthGuidePrefs.getAuthStatus(entry.getKey()) == 0) {
                            AuthGuidePrefs.setAuthStatus(entry.getKey(), 3);
                        }
                    }
                }
                // Runs after the loop so that, on a new version's first run, its fixed values
                // override what the loop just wrote for codes 5, 9, 13 and 28.
                applyNewVersionAuthStatus();

                Intent intentSafeMAin = new Intent();
                intentSafeMAin.setClassName("com.color.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity");
                Intent intentSafe = new Intent();
                intentSafe.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity");
                // resolveActivity returns null when no installed activity matches the explicit
                // component, which is how each candidate's presence is tested.
                boolean safaeMainAvailable = (pm.resolveActivity(intentSafeMAin, 0) == null) ? false : true;
                boolean safaAvailable = (pm.resolveActivity(intentSafe, 0) == null) ? false : true;
                // The first package name wins when both resolve; if neither does, the normal pair
                // stays empty and the generic auth paths return without launching.
                if (safaeMainAvailable) {
                    normalPackage = "com.color.safecenter";
                    normalActivity = "com.coloros.safecenter.permission.PermissionManagerActivity";
                } else if (safaAvailable) {
                    normalPackage = "com.coloros.safecenter";
                    normalActivity = "com.coloros.safecenter.permission.PermissionManagerActivity";
                }

                // The package is set even if neither startup activity resolves; the activity name
                // then stays empty, which the later emptiness checks detect.
                autoStartPackage = "com.coloros.safecenter";
                Intent intentStartup = new Intent();
                intentStartup.setClassName(autoStartPackage, "com.coloros.safecenter.startupapp.StartupAppListActivity");
                Intent intentstartup01 = new Intent();
                intentstartup01.setClassName(autoStartPackage, "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                boolean startupAvailable = pm.resolveActivity(intentStartup, 0) == null ? false : true;
                boolean startup01Available = pm.resolveActivity(intentstartup01, 0) == null ? false : true;
                if (startupAvailable) {
                    autoStartActivity = "com.coloros.safecenter.startupapp.StartupAppListActivity";
                } else if (startup01Available) {
                    autoStartActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                }

                Intent intentFloatWindowlist = new Intent();
                intentFloatWindowlist.setClassName(
                        "com.color.safecenter",
                        "com.color.safecenter" + ".permission.floatwindow.FloatWindowListActivity");
                Intent intentFloatWindowlist0 = new Intent();
                intentFloatWindowlist0.setClassName(
                        "com.coloros.safecenter",
                        "com.coloros.safecenter" + ".permission.floatwindow.FloatWindowListActivity");
                Intent intentFloatWindowlist1 = new Intent();
                intentFloatWindowlist1.setClassName(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter" + ".sysfloatwindow.FloatWindowListActivity");
                // All three float-window candidates are probed, and the if/else chain below picks
                // the first that resolved in this listed order.
                boolean float1Available = pm.resolveActivity(intentFloatWindowlist, 0) == null ? false : true;
                boolean float2Available = pm.resolveActivity(intentFloatWindowlist0, 0) == null ? false : true;
                boolean float3Available = pm.resolveActivity(intentFloatWindowlist1, 0) == null ? false : true;
                if (float1Available) {
                    floatWindowPackage = "com.color.safecenter";
                    floatWindowActivity = "com.color.safecenter" + ".permission.floatwindow.FloatWindowListActivity";
                } else if (float2Available) {
                    floatWindowPackage = "com.coloros.safecenter";
                    floatWindowActivity = "com.coloros.safecenter" + ".permission.floatwindow.FloatWindowListActivity";
                } else if (float3Available) {
                    floatWindowPackage = "com.coloros.safecenter";
                    floatWindowActivity = "com.coloros.safecenter" + ".sysfloatwindow.FloatWindowListActivity";
                }
                // Reached only when no call above threw, so a nonzero hit code implies full
                // level-2 setup.
                reportHitCode = 401;
            }
        } catch (Exception e) {
            // Any failure disables the adapter, but fields assigned before the exception keep
            // their values.
            Logger2.logError(AppConfig.TAG, e.getMessage(), e);
            adapted = false;
        }
    }

    /**
     * Applies only on the first run of a new app version and pins codes 5 and 28 to status 5, and
     * codes 9 and 13 to status 8.
     */
    private void applyNewVersionAuthStatus() {
        if (AppConfig.isNewVersionFirstRun) {
            AuthGuidePrefs.setAuthStatus(5, 5);
            AuthGuidePrefs.setAuthStatus(9, 8);
            AuthGuidePrefs.setAuthStatus(13, 8);
            AuthGuidePrefs.setAuthStatus(28, 5);
        }
    }

    @Override
    public boolean isAdapted() {
        return adapted;
    }

    @Override
    public boolean isAuthCodeRequestSupported(int authCode) {
        return authCode == AUTH_SYSTEM_ALERT || authCode == AUTH_WRITE_SETTINGS || authCode == AUTH_WRITE_STORAGE || authCode == AUTH_READ_STORAGE;
    }

    @Override
    public void processAuthAsRoot() {
        Logger2.logDebug(AppConfig.TAG, "OPPORom.processAuthAsRoot() do nothing");
    }

    @Override
    public int queryAuthStatus(int authCode) {
        int authStatus = AuthGuidePrefs.getAuthStatus(authCode);
        if (authCode == AUTH_WRITE_STORAGE || authCode == AUTH_READ_STORAGE) {
            authStatus = super.querySpecialAuthStatus(authCode);
            RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_READ_STORAGE, authStatus);
            RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_WRITE_STORAGE, authStatus);
            return authStatus;
        } else if (authCode == 5) {
            // On these four builds the stored status for code 5 is kept as is, but it still falls
            // through to the save below.
            if (!otaVersion.contains("R9m_11") && !otaVersion.contains("R9s_11") && !otaVersion.contains("R9sk") && !otaVersion.contains("R9PlusmAROM_11")) {
                authStatus = AuthStatusTable.getFloatWindowAuthStatus();
            }
        } else if (authCode == 11
                || authCode == 28 || authCode == 6 || authCode == 7
                || authCode == 8 || authCode == 10
                || authCode == 15 || authCode == 25
                || authCode == 26) {
            return authStatus;
        } else if (authCode == 12) {
            authStatus = AuthStatusTable.getBackgroundAuthStatus();
        } else if (authCode == AUTH_USAGE_ACCESS || authCode == AUTH_NOTIFICATION_LISTENER || authCode == AUTH_SYSTEM_ALERT || authCode == AUTH_WRITE_SETTINGS) {
            authStatus = super.querySpecialAuthStatus(authCode);
        } else {
            // Codes missing from the table, or whose attribute matches none of the four tests,
            // keep the stored status.
            if (AuthStatusTable.authAttributes.containsKey(authCode)) {
                int authibutes = AuthStatusTable.authAttributes.get(authCode);
                // Always-granted returns 1 at once; granted also gives 1, request-needed gives 2
                // and restart-needed gives 8, each saved below.
                if (AuthStatusTable.isAlwaysGranted(authibutes)) {
                    authStatus = 1;
                    RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
                    return authStatus;
                } else if (AuthStatusTable.isGranted(authibutes)) {
                    authStatus = 1;
                } else if (AuthStatusTable.isRequestNeeded(authibutes)) {
                    authStatus = 2;
                } else if (AuthStatusTable.isRestartNeeded(authibutes)) {
                    authStatus = 8;
                }
            }
        }
        // Every path that reaches here saves the final status before returning it.
        RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
        return authStatus;
    }

    @Override
    public String getName() {
        return romName;
    }

    @Override
    public String getVersion() {
        return romVersion;
    }

    @Override
    public boolean startAuthGuide(int authCode) {
        Logger2.logDebug(AppConfig.TAG, "OPPORom.startAuthGuide()");
        boolean ret = true;
        try {
            switch (authCode) {
                case 11:
                    // These two builds go to the general permission screen whatever adaptLevel is;
                    // other builds need level 2 to reach the startup list.
                    if (otaVersion.contains("R9m_11") || otaVersion.contains("R9PlusmAROM_11")) {
                        openPermissionTop(authCode, "authguide_float_tip_oppo_autostart_up_android_M");
                    } else if (2 == adaptLevel) {
                        openAutoStartManagement(authCode);
                    } else {
                        ret = false;
                    }
                    break;
                case 12:
                    // Code 12 covers four builds, two more than code 11 does; level-2 devices
                    // outside them get the background-settings screen.
                    if (otaVersion.contains("R9m_11") || otaVersion.contains("R9s_11") || otaVersion.contains("R9sk") || otaVersion.contains("R9PlusmAROM_11")) {
                        openPowerConsumption(authCode);
                    } else if (2 == adaptLevel) {
                        openPowerAppsBgSetting(authCode);
                    } else {
                        ret = false;
                    }
                    break;
                case 24:
                    ret = super.showFloatTip(authCode, "authguide_float_tip_oppo_usage");
                    break;
                case 27:
                    ret = super.showFloatTip(authCode, "authguide_float_tip_oppo_read_app_msg");
                    break;
                case 28:
                    openNotificationSettings(authCode);
                    break;
                case 5:
                    if (otaVersion.contains("R9m_11") || otaVersion.contains("R9PlusmAROM_11")) {
                        openPermissionTop(authCode, "authguide_float_tip_oppo_float_windows_up_android_M");
                    } else {
                        openFloatWindowList(authCode);
                    }
                    break;
                case 43:
                    openAppDetailAllowNotification(authCode, "authguide_float_tip_oppo_read_and_write_sdcard_auth");
                    break;
                case 44:
                    openAppDetailAllowNotification(authCode, "authguide_float_tip_oppo_read_and_write_sdcard_auth");
                    break;
                default:
                    // Codes with attribute -1 yield false. A code absent from the table makes the
                    // unboxing of get() throw, and the catch below turns that into false.
                    if (AuthStatusTable.authAttributes.get(authCode) != -1) {
                        if (otaVersion.contains("R9m_11") || otaVersion.contains("R9PlusmAROM_11")) {
                            openAppDetailAllowNotification(authCode, "authguide_float_tip_oppo_normal_auth_up_android_M");
                        } else {
                            openNormalAuthSetting3(authCode);
                        }
                    } else {
                        ret = false;
                    }
                    break;
            }
        } catch (Exception error) {
            Logger2.logError(AppConfig.TAG, error.getMessage(), error);
            try {
               ret = false;
            } catch (Exception error2) {
                Logger2.logError(AppConfig.TAG, error2.getMessage(), error2);
            }
        }

        return ret;
    }

    @Override
    public boolean isActivityJumpSupported(int authCode) {
        boolean enable = false;
        try {
            if (!AuthStatusTable.authAttributes.containsKey(authCode)) {
                return false;
            }

            PackageManager pm = AppConfig.context.getPackageManager();
            Intent intent = new Intent();
            if (authCode == 11) {
                if (otaVersion.contains("R9m_11") || otaVersion.contains("R9PlusmAROM_11")) {
                    intent.setClassName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
                } else if (2 == adaptLevel) {
                    // Matches openAutoStartManagement's early return, so a jump is not offered
                    // when that launch would do nothing.
                    if (TextUtils.isEmpty(autoStartPackage) || TextUtils.isEmpty(autoStartActivity)) {
                        Logger2.logDebug(AppConfig.TAG, "auto start activity name null and return");
                        return false;
                    }
                    intent.setClassName(autoStartPackage, autoStartActivity);
                }
            } else if (authCode == 12) {
                if (otaVersion.contains("R9m_11") || otaVersion.contains("R9s_11") || otaVersion.contains("R9sk") || otaVersion.contains("R9PlusmAROM_11")) {
                    intent.setClassName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
                } else if (2 == adaptLevel) {
                    intent.setClassName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerAppsBgSetting");
                }
            } else if (authCode == AUTH_USAGE_ACCESS) {
                // Usage access and notification listener checks are handled by the base adapter.
                return super.usageAccessJumpSupported();
            } else if (authCode == AUTH_NOTIFICATION_LISTENER) {
                return super.noticationListenerJumpSupported();
            } else if (authCode == 5) {
                if (otaVersion.contains("R9m_11") || otaVersion.contains("R9PlusmAROM_11")) {
                    intent.setClassName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
                } else {
                    if (TextUtils.isEmpty(floatWindowPackage) || TextUtils.isEmpty(floatWindowActivity)) {
                        return false;
                    }
                    intent.setClassName(floatWindowPackage, floatWindowActivity);
                }
            } else if (authCode == AUTH_READ_STORAGE || authCode == AUTH_WRITE_STORAGE) {
                // Storage codes are jump targets only on API 23 (M) and up.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return false;
                }
                intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
            } else if (authCode == 28) {
                intent.setClassName("com.coloros.notificationmanager", "com.coloros.notificationmanager.AppDetailPreferenceActivity");
            } else if (AuthStatusTable.authAttributes.containsKey(authCode) && AuthStatusTable.authAttributes.get(authCode) != -1) {
                if (otaVersion.contains("R9m_11") || otaVersion.contains("R9PlusmAROM_11")) {
                    intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                } else {
                    if (TextUtils.isEmpty(normalPackage) || TextUtils.isEmpty(normalActivity)) {
                        return false;
                    }
                    intent.setClassName(normalPackage, normalActivity);
                }
            }
            // Whichever component a branch chose, the result is whether the system can resolve it.
            enable = pm.resolveActivity(intent, 0) == null ? false : true;
        } catch (Exception e) {
            // Failures are logged only in debug builds and leave enable false.
            if (AppConfig.DEBUG) {
                Logger2.logError(AppConfig.TAG, e.getMessage(), e);
            }
        }

        return enable;
    }



    /**
     * Launches the startup list found by init and then tells the UI proxy to show the matching
     * tip; nothing happens if init found no startup activity.
     */
    private void openAutoStartManagement(int authCode) {
        Logger2.logDebug(AppConfig.TAG, "openAutoStartManagementActivityV3()");
            if (TextUtils.isEmpty(autoStartPackage) || TextUtils.isEmpty(autoStartActivity)) {
                Logger2.logDebug(AppConfig.TAG, "auto start activity name null and return");
                return;
            }
            Intent intent = new Intent();
            intent.setClassName(autoStartPackage, autoStartActivity);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context; every
            // launch helper below sets it for that reason.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppConfig.context.startActivity(intent);
            AppConfig.uiProxy.onUIJump(2, authCode, "authguide_float_tip_oppo_autostart");
    }

    /**
     * Always targets the same permission screen; the caller passes the tip key, so one helper
     * serves both codes 5 and 11 on the special builds.
     */
    private void openPermissionTop(int authCode, String stringName) {
        Logger2.logDebug(AppConfig.TAG, "openManagementActivityUpAndroidM()");
        Intent t = new Intent();
        t.setClassName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
        t.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.context.startActivity(t);
        AppConfig.uiProxy.onUIJump(2, authCode, stringName);
    }

    /**
     * The extras pass this app's label and package name, a dot-visibility flag and a group name to
     * the background-settings screen; the screen receives them as fixed values.
     */
    private void openPowerAppsBgSetting(int authCode) {
        Logger2.logDebug(AppConfig.TAG, "openPowerAppsBgSettingV3()");
        Intent intent = new Intent();
        intent.setClassName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerAppsBgSetting");
        intent.putExtra("title", AppConfig.LABEL);
        intent.putExtra("pkgName", AppConfig.PACKAGENAME);
        intent.putExtra("isDotVisible", true);
        intent.putExtra("group", "others");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.context.startActivity(intent);
        String msg = "authguide_float_tip_oppo_background";
        AppConfig.uiProxy.onUIJump(2, authCode, msg);
    }

    /**
     * Used instead of the background-settings screen on the four builds listed in startAuthGuide.
     */
    private void openPowerConsumption(int authCode){
        Logger2.logDebug(AppConfig.TAG, "openPowerAppsActivityUpAndroidM()");
        Intent intent = new Intent();
        intent.setClassName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2,authCode,"authguide_float_tip_oppo_background_up_android_M");
    }

    /**
     * Returns without launching or showing a tip when init found no float-window activity.
     */
    private void openFloatWindowList(int authCode) {
        if(TextUtils.isEmpty(floatWindowPackage) || TextUtils.isEmpty(floatWindowActivity)){
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(floatWindowPackage, floatWindowActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.context.startActivity(intent);
        String msg = "authguide_float_tip_oppo_float";
        // The tip key depends on which candidate init picked: the sysfloatwindow variant gets its
        // own key, and the two other variants share the default.
        if(floatWindowActivity.equals("com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity")){
            msg = "authguide_float_tip_oppo_float_windows";
        }
        AppConfig.uiProxy.onUIJump(2, authCode,msg);
    }

    /**
     * Opens the permission manager found by init; an empty pair means neither candidate resolved,
     * so it only logs.
     */
    private void openNormalAuthSetting3(int authCode) {
        Logger2.logDebug(AppConfig.TAG, "openNormalAuthSetting()");
            if (TextUtils.isEmpty(normalPackage) || TextUtils.isEmpty(normalActivity)) {
                Logger2.logDebug(AppConfig.TAG, "normal auth activity name null and return");
                return;
            }
            Intent intent = new Intent();
            intent.setClassName(normalPackage, normalActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppConfig.context.startActivity(intent);
            AppConfig.uiProxy.onUIJump(2, authCode, "authguide_float_tip_oppo_normal_auth");
    }

    /**
     * Opens the system app-details screen with this package name in the "package" extra. Storage
     * codes and the generic fallback on two builds use it with different tip keys.
     */
    private void openAppDetailAllowNotification(int authCode, String stringName) {
        Logger2.logDebug(AppConfig.TAG, "openAllowNotification()");
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        intent.putExtra("package", AppConfig.PACKAGENAME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, stringName);
    }

    /**
     * Sets the MAIN action along with the explicit component and passes this app's label and
     * package name as extras. No emptiness check is made here, so a missing activity throws into
     * startAuthGuide's catch.
     */
    private void openNotificationSettings(int authCode) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.setClassName("com.coloros.notificationmanager", "com.coloros.notificationmanager.AppDetailPreferenceActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("app_name", AppConfig.LABEL);
        intent.putExtra("pkg_name", AppConfig.PACKAGENAME);
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, "authguide_float_tip_oppo_allow_notification");
    }

    @Override
    public int getReportHitCode() {
        return reportHitCode;
    }
}
