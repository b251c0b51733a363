/*
 * Adapts the permission-guide flow to one vendor's ROM, supporting only versions 5.5 through 5.9.
 * init() parses the major and minor version and, for a supported version, seeds stored statuses
 * from the LetvAuthMap table and, on a new version's first run, fixed defaults. The minor version
 * later chooses between the vendor's own permission page (minor 5) and the system app-details
 * screen, in both startAuthGuide() and isActivityJumpSupported(). getReportHitCode() turns the
 * parsed version into a code, and queryAuthStatus() refreshes some codes live on top of the stored
 * values.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Map;

/**
 * 乐视rom
 */
public class LetvRomAdapter extends RomAdapter {

    private static final String logTag = AppConfig.TAG;

    private String romName;
    private String romVersion;
    private boolean adapted = true;
    /**
     * Both version fields stay 0 unless the version string has at least two dot-separated parts,
     * which leaves the ROM not adapted.
     */
    int majorVersion = 0;
    int minorVersion = 0;

    @Override
    public void init() {
        Pair<String, String> info = RomUtils3.getRomNameVersionPair();
        romName = info.first;
        romVersion = info.second;
        if (AppConfig.DEBUG) {
            Logger2.logDebug(logTag, "rom version:" + romVersion);
        }
        // For example, "5.8.001" splits into "5", "8" and "001", giving major 5 and minor 8. Parts
        // after the second are ignored.
        String[] parts = romVersion.split("\\.");
        if (parts.length >= 2) {
            majorVersion = Integer.valueOf(parts[0]);
            minorVersion = Integer.valueOf(parts[1]);
        }

        // Only major 5 with minor 5 through 9 is adapted; "5.4" or "6.0" both clear the flag and
        // skip all status seeding.
        if (majorVersion != 5 || minorVersion < 5 || minorVersion > 9) {
            adapted = false;
        } else {
            adapted = true;
            // Table entries with value -1 are stored as 6; other entries move from 0 to 3 only, so
            // statuses already reached are kept.
            for (Map.Entry<Integer, Integer> authMap : LetvAuthMap.authCodeMap.entrySet()) {
                int authCode = authMap.getKey();
                if (authMap.getValue() == -1) {
                    AuthGuidePrefs.setAuthStatus(authCode, 6);
                } else {
                    if (AuthGuidePrefs.getAuthStatus(authCode) == 0) {
                        AuthGuidePrefs.setAuthStatus(authCode, 3);
                    }
                }
            }
            // Runs after the table loop, so on a first run its fixed values override what the loop
            // just wrote.
            applyNewVersionDefaults();
        }
    }

    @Override
    public boolean isAdapted() {
        return adapted;
    }

    /**
     * Each case opens a screen and shows a tip through uiProxy. Any exception, for example from
     * startActivity when the target is missing, is logged and returns false.
     */
    @Override
    public boolean startAuthGuide(int authCode) {
        Logger2.logDebug(logTag, "LetvRom.startAuthGuide()");
        boolean started = true;
        try {
            switch (authCode) {
                case 5: {
                    startAppDetailsGuide(authCode, "authguide_float_tip_letv_float_windows");
                }
                break;
                case 11: {
                    startAutostartGuide(authCode);
                }
                break;
                case 12: {
                    startBackgroundGuide(authCode);
                }
                break;
                case 28: {
                    startNotificationGuide(authCode);
                }
                break;
                case 24: {
                    started = super.showFloatTip(authCode, "authguide_float_tip_letv_usage");
                }
                break;
                case 27: {
                    started = super.showFloatTip(authCode, "authguide_float_tip_letv_notification");
                }
                break;
                // Codes 43 and 44 share one screen and one tip.
                case 43: {
                    startReadWriteSdcardGuide(authCode);
                }
                break;
                case 44: {
                    startReadWriteSdcardGuide(authCode);
                }
                break;
                // A code stored as 6 opens nothing and returns false. Any other code goes to the
                // app-details guide, which on minor version 5 is the vendor permission page
                // instead.
                default: {
                    if (AuthGuidePrefs.getAuthStatus(authCode) != 6) {
                        startAppDetailsGuide(authCode, "authguide_float_tip_letv_normal_auth");
                    } else {
                        started = false;
                    }
                }
                break;
            }
        } catch (Exception e) {
            Logger2.logError(logTag, e.getMessage(), e);
            return  false;
        }
        return started;
    }

    /**
     * Codes absent from LetvAuthMap return false without any check. Codes present are resolved
     * against the package manager, except usage-access and notification-listener, which use the
     * base class checks.
     */
    @Override
    public boolean isActivityJumpSupported(int authCode) {
        try {
            if (LetvAuthMap.authCodeMap.containsKey(authCode)) {
                PackageManager pm = AppConfig.context.getPackageManager();

                Intent intent = new Intent();
                if (authCode == 11) {
                    intent.setClassName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
                } else if (authCode == 12) {
                    intent.setClassName("com.letv.android.letvsafe", "com.letv.android.letvsafe.BackgroundAppManageActivity");
                } else if (authCode == AUTH_USAGE_ACCESS) {
                    return super.usageAccessJumpSupported();
                } else if (authCode == AUTH_NOTIFICATION_LISTENER) {
                    return super.noticationListenerJumpSupported();
                } else if (authCode == 28) {
                    intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                } else if (LetvAuthMap.authCodeMap.containsKey(authCode)) {
                    if (AuthGuidePrefs.getAuthStatus(authCode) != 6) {
                        // The target follows the same minor-version rule as
                        // startAppDetailsGuide(), so the probe matches the activity that guide
                        // would open.
                        if (minorVersion == 5) {
                            intent.setClassName("com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps");
                        } else {
                            intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                        }
                    }
                }
                return pm.resolveActivity(intent, 0) != null;
            }
        } catch (Exception e) {
            if (AppConfig.DEBUG) {
                Logger2.logError(logTag, e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * Starts from the stored status and returns it unchanged when no branch below re-queries it.
     */
    @Override
    public int queryAuthStatus(int authCode) {
        int authStatus = AuthGuidePrefs.getAuthStatus(authCode);
        // From Android M on, any code with a non-empty entry in the shared codePermMap is queried
        // live and written back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !TextUtils.isEmpty(RomAdapter.codePermMap.get(authCode))) {
            authStatus = super.querySpecialAuthStatus(authCode);
            RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
        } else {
            // Before M, or for codes without a mapped permission, only storage, usage-access and
            // notification-listener are refreshed. One storage query updates both storage codes so
            // they stay equal.
            if (authCode == AUTH_READ_STORAGE ||
                    authCode == AUTH_WRITE_STORAGE) {
                authStatus = super.querySpecialAuthStatus(authCode);
                RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_READ_STORAGE, authStatus);
                RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_WRITE_STORAGE, authStatus);
            } else if (authCode == AUTH_USAGE_ACCESS ||
                    authCode == AUTH_NOTIFICATION_LISTENER) {
                authStatus = super.querySpecialAuthStatus(authCode);
                RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
            }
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
        return romName;
    }

    @Override
    public String getVersion() {
        return romVersion;
    }

    /**
     * Returns 0 when not adapted. For example, version 5.7 gives 703, and 5.5 through 5.9 map to
     * 701 through 705 in order.
     */
    @Override
    public int getReportHitCode() {
        int code = 0;
        if (adapted && majorVersion == 5) {
            if (minorVersion == 5) {
                code = 701;
            } else if (minorVersion == 6) {
                code = 702;
            } else if (minorVersion == 7) {
                code = 703;
            } else if (minorVersion == 8) {
                code = 704;
            } else if (minorVersion == 9) {
                code = 705;
            }
        }
        return code;
    }

    /**
     * Only on a new version's first run. Codes 11 and 12 get 5 and the other listed codes get 4,
     * overwriting any earlier value.
     */
    private void applyNewVersionDefaults() {
        if (AppConfig.isNewVersionFirstRun) {
            AuthGuidePrefs.setAuthStatus(1, 4);
            AuthGuidePrefs.setAuthStatus(2, 4);
            AuthGuidePrefs.setAuthStatus(3, 4);
            AuthGuidePrefs.setAuthStatus(4, 4);
            AuthGuidePrefs.setAuthStatus(5, 4);
            AuthGuidePrefs.setAuthStatus(9, 4);
            AuthGuidePrefs.setAuthStatus(11, 5);
            AuthGuidePrefs.setAuthStatus(12, 5);
            AuthGuidePrefs.setAuthStatus(13, 4);
            AuthGuidePrefs.setAuthStatus(15, 4);
            AuthGuidePrefs.setAuthStatus(17, 4);
            AuthGuidePrefs.setAuthStatus(18, 4);
            AuthGuidePrefs.setAuthStatus(19, 4);
            AuthGuidePrefs.setAuthStatus(20, 4);
            AuthGuidePrefs.setAuthStatus(28, 4);
        }
    }

    private void startAutostartGuide(int authCode) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, "authguide_float_tip_letv_autostart");
    }

    private void startBackgroundGuide(int authCode) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.letv.android.letvsafe", "com.letv.android.letvsafe.BackgroundAppManageActivity");
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, "authguide_float_tip_letv_app_protection");
    }

    /**
     * Minor version 5 opens the vendor permission page with no extras; every other version opens
     * app details for this app's own package.
     */
    private void startAppDetailsGuide(int authCode, String tipKey) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (minorVersion == 5) {
            intent.setClassName("com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps");
        } else {
            intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
            intent.putExtra("package", AppConfig.PACKAGENAME);
        }
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, tipKey);
    }

    /**
     * Uses the same target choice as startAppDetailsGuide() but always shows the storage tip.
     */
    private void startReadWriteSdcardGuide(int authCode) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (minorVersion == 5) {
            intent.setClassName("com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps");
        } else {
            intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
            intent.putExtra("package", AppConfig.PACKAGENAME);
        }
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, "authguide_float_tip_letv_read_and_write_sdcard_auth");
    }

    private void startNotificationGuide(int authCode) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        intent.putExtra("package", AppConfig.PACKAGENAME);
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, "authguide_float_tip_letv_allow_notification");
    }
}
