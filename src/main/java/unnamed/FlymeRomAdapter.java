/*
 * Guides the user mostly through the security app's AppSecActivity, passing this app's package
 * name along. init parses the major and sub version from the ROM version string, seeds stored
 * statuses from FlymeAuthTable, applies first-run defaults and accepts only majors 5 and 6. The
 * static romMajorVersion is shared with FlymeAuthTable and read by startAuthGuide and
 * isActivityJumpSupported, so init has to run before them. Apart from the storage pair and four
 * special codes, queryAuthStatus returns the stored status.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Pair;

import java.util.Map;
import java.util.Set;

public class FlymeRomAdapter extends RomAdapter {
    private static final String logTag = AppConfig.TAG;
    /**
     * Static, so every instance and FlymeAuthTable see the last value set by any init. It stays -1
     * until a version with at least two dot-separated parts is parsed.
     */
    static int romMajorVersion = -1;
    private boolean adapted = true;
    private String romName;
    private String romVersion;
    private int romSubVersion = -1;
    private int reportHitCode = 0;

    @Override
    public void init() {
        Pair<String, String> romNameVersionPair = RomUtils3.getRomNameVersionPair();
        this.romName = romNameVersionPair.first;
        this.romVersion = romNameVersionPair.second;
        // For "6.1.0" the split gives ["6","1","0"], so major is 6 and sub is the first character
        // of "1"; "5.12" gives sub 1, not 12. A version without a dot leaves both at -1. A part
        // that is not numeric makes Integer.valueOf throw, and the exception leaves init.
        if (romVersion.contains(".")) {
            String[] splits = romVersion.split("\\.");
            if (splits.length >= 2) {
                romMajorVersion = Integer.valueOf(splits[0]);
                romSubVersion = Integer.valueOf(splits[1].substring(0, 1));
            }
        }

        if (AppConfig.DEBUG) {
            Logger2.logDebug(logTag, "subver " + romSubVersion);
        }

        // Entries valued -1 get status 6, a stored status of 0 becomes 3, and any other stored
        // status stays.
        for (Map.Entry entry : (Set<Map.Entry>) FlymeAuthTable.authCodeMap.entrySet()) {
            int authCode = (Integer) entry.getKey();
            if (((Integer) entry.getValue()).intValue() == -1) {
                AuthGuidePrefs.setAuthStatus(authCode, 6);
            } else if (AuthGuidePrefs.getAuthStatus(authCode) == 0) {
                AuthGuidePrefs.setAuthStatus(authCode, 3);
            }
        }

        // Runs after the sub version is parsed, because the first-run defaults for codes 11 and 12
        // depend on it.
        this.applyFlymeDefaultStatuses();
        // Majors other than 5 and 6, including -1 from an unparsed version, leave the adapter
        // unadapted, even though the statuses above are already written.
        if (romMajorVersion == 5) {
            this.reportHitCode = 500;
        } else if (romMajorVersion == 6) {
            this.reportHitCode = 501;
        } else {
            this.adapted = false;
        }

    }

    private void applyFlymeDefaultStatuses() {
        if (AppConfig.isNewVersionFirstRun) {
            AuthGuidePrefs.setAuthStatus(1, 8);
            AuthGuidePrefs.setAuthStatus(2, 8);
            AuthGuidePrefs.setAuthStatus(3, 8);
            AuthGuidePrefs.setAuthStatus(4, 8);
            AuthGuidePrefs.setAuthStatus(5, 5);
            AuthGuidePrefs.setAuthStatus(6, 4);
            AuthGuidePrefs.setAuthStatus(9, 8);
            // Major 5 with sub version 0 or 1 stores 4 for code 11 (and for code 12 below), while
            // other sub versions store 5. For example, "5.1.3" gives 4 and "5.2" gives 5. Other
            // majors leave code 11 untouched.
            if (romMajorVersion == 5) {
                if (this.romSubVersion != 0 && this.romSubVersion != 1) {
                    AuthGuidePrefs.setAuthStatus(11, 5);
                } else {

                    AuthGuidePrefs.setAuthStatus(11, 4);
                }
            }

            if (romMajorVersion == 5) {
                if (this.romSubVersion != 0 && this.romSubVersion != 1) {
                    AuthGuidePrefs.setAuthStatus(12, 5);
                } else {

                    AuthGuidePrefs.setAuthStatus(12, 4);
                }
            } else {
                AuthGuidePrefs.setAuthStatus(12, 5);
            }

            AuthGuidePrefs.setAuthStatus(13, 8);
            AuthGuidePrefs.setAuthStatus(14, 8);
            AuthGuidePrefs.setAuthStatus(16, 8);
            AuthGuidePrefs.setAuthStatus(17, 8);
            AuthGuidePrefs.setAuthStatus(18, 8);

            AuthGuidePrefs.setAuthStatus(19, 8);
            AuthGuidePrefs.setAuthStatus(20, 8);
            AuthGuidePrefs.setAuthStatus(21, 8);
            AuthGuidePrefs.setAuthStatus(22, 8);
            AuthGuidePrefs.setAuthStatus(23, 8);
            AuthGuidePrefs.setAuthStatus(28, 4);

        }
    }

    @Override
    public boolean isAdapted() {
        return adapted;
    }

    @Override
    public boolean startAuthGuide(int authCode) {
        Logger2.logDebug(logTag, "FlymeRom.startAuthGuide()");
        boolean result = false;

        try {
            switch (authCode) {
                case 11:
                    // Code 11 opens a screen only on major 5; on any other major it returns false.
                    if (romMajorVersion == 5) {
                        this.openAppSecSetting(authCode, "authguide_float_tip_meizu_autostart2");
                        result = true;
                    }
                    break;
                case 12:
                    if (romMajorVersion == 5) {
                        this.openPowerManagement(authCode);
                        result = true;
                    } else if (romMajorVersion == 6) {
                        this.openAppSecSetting(authCode, "authguide_float_tip_meizu_power_management_V6");
                        result = true;
                    }
                    break;
                case 24:
                    result = super.showFloatTip(authCode, "authguide_float_tip_meizu_usage");
                    break;
                case 27:
                    result = super.showFloatTip(authCode, "authguide_float_tip_meizu_notification");
                    break;
                case 28:
                    this.openAppSecSetting(authCode, "authguide_float_tip_meizu_allow_notification");
                    result = true;
                    break;
                // Codes 43 and 44 return false without opening anything.
                case 43:
                case 44:
                    break;
                default:
                    // Only the stored status gates this branch, so a code missing from
                    // FlymeAuthTable still opens AppSecActivity unless its stored status is 6.
                    if (AuthGuidePrefs.getAuthStatus(authCode) != 6) {
                        this.openAppSecSetting(authCode, "authguide_float_tip_meizu_normal_auth");
                        result = true;
                    }
                    break;
            }
        } catch (Exception e) {
            Logger2.logError(logTag, e.getMessage(), e);
            result = false;
        }

        return result;
    }

    @Override
    public boolean isActivityJumpSupported(int authCode) {
        try {
            PackageManager packageManager = AppConfig.context.getPackageManager();
            Intent intent = new Intent();
            if (authCode == 11) {
                if (romMajorVersion == 5) {
                    intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
                }
            } else if (authCode == 12) {
                // Major 5 tries PowerAppPermissionActivity first and falls back to
                // AppPowerManagerActivity, in the same order openPowerManagement uses.
                if (romMajorVersion == 5) {
                    intent.setClassName("com.meizu.safe", "com.meizu.safe.powerui.PowerAppPermissionActivity");
                    if (packageManager.resolveActivity(intent, 0) != null) {
                        return true;
                    }

                    intent.setClassName("com.meizu.safe", "com.meizu.safe.powerui.AppPowerManagerActivity");
                } else if (romMajorVersion == 6) {
                    intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
                }
            } else {
                if (authCode == AUTH_USAGE_ACCESS) {
                    return super.usageAccessJumpSupported();
                }

                if (authCode == AUTH_NOTIFICATION_LISTENER) {
                    return super.noticationListenerJumpSupported();
                }

                // Codes in FlymeAuthTable whose stored status is not 6 are checked against
                // AppSecActivity. Other codes, and code 11 outside major 5, keep a bare intent.
                if (FlymeAuthTable.authCodeMap.containsKey(authCode) && AuthGuidePrefs.getAuthStatus(authCode) != 6) {
                    intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
                }
            }

            if (packageManager.resolveActivity(intent, 0) != null) {
                return true;
            }
        } catch (Exception e) {
            if (AppConfig.DEBUG) {
                Logger2.logError(AppConfig.TAG, e.getMessage(), e);
            }
        }

        return false;
    }

    /**
     * Launches the first of the two power-management screens that resolves and reports the jump.
     * If neither resolves, it returns without launching, and startAuthGuide's case 12 still
     * returns true.
     */
    private void openPowerManagement(int authCode) {
        PackageManager packageManager = AppConfig.context.getPackageManager();
        Intent intent = new Intent();
        intent.setClassName("com.meizu.safe", "com.meizu.safe.powerui.PowerAppPermissionActivity");
        if (packageManager.resolveActivity(intent, 0) == null) {
            intent.setClassName("com.meizu.safe", "com.meizu.safe.powerui.AppPowerManagerActivity");
            if (packageManager.resolveActivity(intent, 0) == null) {
                return;
            }
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.context.startActivity(intent);

        AppConfig.uiProxy.onUIJump(2, authCode, "authguide_float_tip_meizu_power_management");
    }

    /**
     * Opens AppSecActivity with this app's package under "packageName", then hands the tip key to
     * uiProxy. A failing startActivity throws to startAuthGuide, which returns false.
     */
    private void openAppSecSetting(int authCode, String tip) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        intent.putExtra("packageName", AppConfig.PACKAGENAME);
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, tip);
    }

    @Override
    public int queryAuthStatus(int authCode) {

        // The stored status is the answer for every code except the storage pair and the four
        // special codes queried live below. Unlike the other adapters, this method checks neither
        // the SDK level nor codePermMap.
        int authStatus = AuthGuidePrefs.getAuthStatus(authCode);

        // Read and write storage share one live query, and its result is stored under both codes.
        if (authCode == AUTH_WRITE_STORAGE || authCode == AUTH_READ_STORAGE) {
            authStatus = super.querySpecialAuthStatus(authCode);
            RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_READ_STORAGE, authStatus);
            RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_WRITE_STORAGE, authStatus);
        } else if (authCode == AUTH_USAGE_ACCESS || authCode == AUTH_NOTIFICATION_LISTENER || authCode == AUTH_SYSTEM_ALERT || authCode == AUTH_WRITE_SETTINGS) {
            authStatus = super.querySpecialAuthStatus(authCode);
            RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
        }

        return authStatus;
    }

    @Override
    public boolean isAuthCodeRequestSupported(int authCode) {
        // Only AUTH_WRITE_SETTINGS is reported as requestable; every other code returns false.
        return authCode == AUTH_WRITE_SETTINGS;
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
