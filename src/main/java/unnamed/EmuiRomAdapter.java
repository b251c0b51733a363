/*
 * Guides the user to vendor system-manager and settings screens, choosing each screen by a version
 * level parsed in init. init first walks EmuiAuthTable to seed stored statuses. It then maps the
 * first three characters of the ROM version to level 1, 2 or 3 and a matching report hit code, or
 * marks the adapter unadapted. startAuthGuide launches the screen for a code and hands a tip key
 * to AppConfig.uiProxy, while isActivityJumpSupported builds the same targets and only checks that
 * they resolve. init has to run first, because every later branch reads emuiVersionLevel, which
 * otherwise stays 0.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Map;
import java.util.Set;

public class EmuiRomAdapter extends RomAdapter {
    private boolean adapted = true;
    private String romName;
    private String romVersion;
    /**
     * 0 until init detects a version. 1 means a prefix from "4.0" up to but not including "5.0", 2
     * means "5.0" or above, including two-digit majors, and 3 means exactly "3.1".
     */
    private int emuiVersionLevel = 0;
    private int reportHitCode = 0;

    @Override
    public void init() {
        Pair<String, String> romNameVersionPair = RomUtils3.getRomNameVersionPair();
        this.romName = romNameVersionPair.first;
        this.romVersion = romNameVersionPair.second;
        try {
            // Table entries valued -1 always get status 6, and other entries move from status 0 to
            // 3, so a status stored by an earlier run is left as it is. This runs before version
            // detection, so it happens even when the adapter ends up unadapted.
            for (Map.Entry entry : (Set<Map.Entry>) EmuiAuthTable.authCodeMap.entrySet()) {
                int intValue = (Integer) entry.getKey();
                if (((Integer) entry.getValue()).intValue() == -1) {
                    AuthGuidePrefs.setAuthStatus(intValue, 6);
                } else if (AuthGuidePrefs.getAuthStatus(intValue) == 0) {
                    AuthGuidePrefs.setAuthStatus(intValue, 3);
                }
            }
            // A version that is empty, null or shorter than three characters skips detection
            // entirely. adapted becomes false, and both the level and the hit code stay 0.
            if (!TextUtils.isEmpty(this.romVersion) && this.romVersion.length() >= 3) {
                // The comparison is lexicographic on three characters. For "4.1.2" the prefix
                // "4.1" lies within ["4.0", "5.0") and gives level 1. "9.1" fails the upper bound
                // and falls through to level 2.
                String substring = this.romVersion.substring(0, 3);
                if ("4.0".compareTo(substring) <= 0 && "5.0".compareTo(substring) > 0) {
                    Logger2.logDebug(AppConfig.TAG, "EMUI Rom version >= 4.0");
                    this.emuiVersionLevel = 1;
                    applyDefaultAuthStatuses();
                    this.reportHitCode = 201;
                } else if ("5.0".compareTo(substring) <= 0 || Character.isDigit(substring.charAt(1))) {
                    Logger2.logDebug(AppConfig.TAG, "EMUI Rom version >= 5.0");
                    this.emuiVersionLevel = 2;
                    applyDefaultAuthStatuses();
                    this.reportHitCode = 202;
                } else if ("3.1".compareTo(substring) == 0) {
                    Logger2.logDebug(AppConfig.TAG, "EMUI Rom version 3.1");
                    this.emuiVersionLevel = 3;
                    applyDefaultAuthStatuses();
                    this.reportHitCode = 203;
                } else {
                    this.adapted = false;
                }
            } else {
                this.adapted = false;
            }
        } catch (Exception e) {
            Logger2.logError(AppConfig.TAG, e.getMessage(), e);
            this.adapted = false;
        }
    }

    private void applyDefaultAuthStatuses() {
        // These statuses are forced only on the first run after a new app version, overwriting
        // what the table walk in init stored. Other runs keep the stored values.
        if (AppConfig.isNewVersionFirstRun) {
            AuthGuidePrefs.setAuthStatus(1, 8);
            AuthGuidePrefs.setAuthStatus(2, 8);
            AuthGuidePrefs.setAuthStatus(3, 8);
            AuthGuidePrefs.setAuthStatus(4, 8);
            AuthGuidePrefs.setAuthStatus(5, 5);
            AuthGuidePrefs.setAuthStatus(6, 4);
            AuthGuidePrefs.setAuthStatus(9, 8);
            AuthGuidePrefs.setAuthStatus(11, 5);
            AuthGuidePrefs.setAuthStatus(12, 5);
            AuthGuidePrefs.setAuthStatus(13, 8);
            AuthGuidePrefs.setAuthStatus(14, 8);
            AuthGuidePrefs.setAuthStatus(16, 8);
            AuthGuidePrefs.setAuthStatus(17, 8);
            AuthGuidePrefs.setAuthStatus(19, 8);
            AuthGuidePrefs.setAuthStatus(20, 8);
            AuthGuidePrefs.setAuthStatus(21, 8);
            AuthGuidePrefs.setAuthStatus(22, 8);
            AuthGuidePrefs.setAuthStatus(28, 4);
        }
    }

    @Override
    public boolean isAdapted() {
        return this.adapted;
    }

    /**
     * Opens the protected-apps screen of the system manager, then reports the jump with a tip
     * chosen by version level; at level 0 the tip key is an empty string.
     */
    private void openProtectActivity(int authCode) {
        Logger2.logDebug(AppConfig.TAG, "openBackgroundProtectActivity()");
        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        // NEW_TASK lets the launch work from AppConfig.context even when that context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws if the component is missing, which skips the onUIJump call.
        // startAuthGuide catches the exception and returns false.
        AppConfig.context.startActivity(intent);
        String tip = "";
        if (emuiVersionLevel == 2) {
            tip = "authguide_float_tip_huawei_protect_app_v5";
        } else if (emuiVersionLevel == 1 || emuiVersionLevel == 3) {
            tip = "authguide_float_tip_huawei_protect_app_v4";
        }
        AppConfig.uiProxy.onUIJump(2, authCode, tip);
    }

    /**
     * Opens this app's details screen in the stock settings, passing the package name under the
     * extra "package". It serves code 28, the storage codes 43 and 44, and the general codes on
     * levels 1 and 2.
     */
    private void openAllowNotification2(int authCode, String tip) {
        Logger2.logDebug(AppConfig.TAG, "openAllowNotification()");
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        intent.putExtra("package", AppConfig.PACKAGENAME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, tip);
    }

    /**
     * Opens the permission manager's main screen; only startAuthGuide's default branch uses it, at
     * level 3.
     */
    private void openNormalAuthSetting2(int authCode, String tip) {
        Logger2.logDebug(AppConfig.TAG, "openNormalAuthSetting()");
        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, tip);

    }

    @Override
    public boolean startAuthGuide(int authCode) {
        boolean result = false;
        Logger2.logDebug(AppConfig.TAG, "EMUIRom.startAuthGuide()");
        try {
            // Each case launches a screen and returns true, or shows a floating tip and returns
            // that call's result. An exception from any launch ends in false.
            switch (authCode) {
                case 5:
                    openFloatWindowSetting(authCode);
                    result = true;
                    break;
                case 11:
                    // Level 3 uses the older boot-start screen; all other levels, including 0, use
                    // the startup manager list.
                    if (emuiVersionLevel == 3) {
                        openBootStartSetting(authCode);
                        result = true;
                        break;
                    } else {
                        openAutostartSetting(authCode);
                        result = true;
                        break;
                    }
                case 12:
                    openProtectActivity(authCode);
                    result = true;
                    break;
                case 24:
                    result = super.showFloatTip(authCode, "authguide_float_tip_huawei_usage_operation1");
                    break;
                case 27:
                    result = super.showFloatTip(authCode, "authguide_float_tip_huawei_notification");
                    break;
                case 28:
                    // At level 0, code 28 opens nothing and returns false.
                    if (emuiVersionLevel == 1 || emuiVersionLevel == 2) {
                        openAllowNotification2(authCode, "authguide_float_tip_huawei_allow_notification_V4_V5");
                        result = true;
                        break;
                    } else if (emuiVersionLevel == 3) {
                        openAllowNotification2(authCode, "authguide_float_tip_huawei_allow_notification_V3");
                        result = true;
                        break;
                    }
                    break;
                case 43:
                case 44:
                    openAllowNotification2(authCode, "authguide_float_tip_huawei_read_and_write_sdcard_auth");
                    result = true;
                    break;
                default:
                    // Codes absent from EmuiAuthTable or mapped to -1 are refused here.
                    if (!EmuiAuthTable.authCodeMap.containsKey(authCode) || ((Integer) EmuiAuthTable.authCodeMap.get(Integer.valueOf(authCode))).intValue() == -1) {
                        result = false;
                        break;
                    } else if (emuiVersionLevel == 2 || emuiVersionLevel == 1) {
                        openAllowNotification2(authCode, "authguide_float_tip_huawei_normal_auth_v4_v5");
                        result = true;
                        break;
                    } else if (emuiVersionLevel == 3) {
                        openNormalAuthSetting2(authCode, "authguide_float_tip_huawei_normal_auth_v3");
                        result = true;
                        break;
                    } else {
                        // Level 0 reaches this point with a valid code and returns true without
                        // launching any screen.
                        result = true;
                        break;
                    }
            }
        } catch (Exception e) {
            Logger2.logError(AppConfig.TAG, e.getMessage(), e);
            return false;
        }
        return result;
    }

    @Override
    public boolean isActivityJumpSupported(int authCode) {
        try {
            // Only codes in EmuiAuthTable are considered. The intent gets the same target
            // startAuthGuide would open, and success means the package manager can resolve it.
            if (EmuiAuthTable.authCodeMap.containsKey(authCode)) {
                PackageManager packageManager = AppConfig.context.getPackageManager();
                Intent intent = new Intent();
                if (authCode == 11) {
                    if (emuiVersionLevel == 3) {
                        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
                    } else {
                        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    }
                } else if (authCode == 5) {
                    intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
                } else if (authCode == 12) {
                    intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                } else if (authCode == AUTH_USAGE_ACCESS) {
                    // The usage-access and notification-listener checks are delegated to
                    // RomAdapter and skip the resolve below.
                    return super.usageAccessJumpSupported();
                } else {
                    if (authCode == AUTH_NOTIFICATION_LISTENER) {
                        return super.noticationListenerJumpSupported();
                    }
                    if (authCode == 28) {
                        // At level 0 no component is set, so the result depends on resolving a
                        // bare Intent.
                        if (emuiVersionLevel == 1 || emuiVersionLevel == 2 || emuiVersionLevel == 3) {
                            intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                        }
                    } else if (EmuiAuthTable.authCodeMap.containsKey(authCode) && ((Integer) EmuiAuthTable.authCodeMap.get(Integer.valueOf(authCode))).intValue() != -1) {
                        if (emuiVersionLevel == 2 || emuiVersionLevel == 1) {
                            intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                        } else if (emuiVersionLevel == 3) {
                            intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                        }
                    }
                }
                if (packageManager.resolveActivity(intent, 0) != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            if (AppConfig.DEBUG) {
                Logger2.logError(AppConfig.TAG, e.getMessage(), e);
            }
        }
        return false;
    }

    private void openFloatWindowSetting(int authCode) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, "authguide_float_tip_huawei_float_windows");
    }

    private void openAutostartSetting(int authCode) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, "authguide_float_tip_huawei_autostart");
    }

    private void openBootStartSetting(int authCode) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        AppConfig.context.startActivity(intent);

        AppConfig.uiProxy.onUIJump(2, authCode, "authguide_float_tip_huawei_autostart");
    }


    @Override
    public int queryAuthStatus(int authCode) {
        // Starts from the stored status, which is returned unchanged for any code the branches
        // below don't query.
        int authStatus = AuthGuidePrefs.getAuthStatus(authCode);
        // Below M, or without a permission in codePermMap, only the storage pair and the two
        // special codes are queried live.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || TextUtils.isEmpty(RomAdapter.codePermMap.get(authCode))) {
            // Read and write storage share one query, and its result is stored under both codes so
            // the two never differ.
            if (authCode == AUTH_WRITE_STORAGE || authCode == AUTH_READ_STORAGE) {
                authStatus = super.querySpecialAuthStatus(authCode);
                RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_READ_STORAGE, authStatus);
                RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_WRITE_STORAGE, authStatus);
            } else if (authCode == AUTH_USAGE_ACCESS || authCode == AUTH_NOTIFICATION_LISTENER) {
                authStatus = super.querySpecialAuthStatus(authCode);
                RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
            }
        } else {
            // On M and later with a mapped permission, every code is queried live and the result
            // is stored.
            authStatus = super.querySpecialAuthStatus(authCode);
            RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
        }

        return authStatus;
    }

    @Override
    public boolean isAuthCodeRequestSupported(int authCode) {
        return true;
    }

    @Override
    public void processAuthAsRoot() {
    }

    @Override
    public String getName() {
        return this.romName;
    }

    @Override
    public String getVersion() {
        return this.romVersion;
    }

    @Override
    public int getReportHitCode() {
        return this.reportHitCode;
    }
}
