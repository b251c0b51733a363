/*
 * Adapts the shared permission-guide flow to one vendor's ROM. init() chooses between two modes: a
 * cooperating build, where every stored status is reset and two special permissions are checked
 * live, and a plain build on a matching "dido OS 6.3" version, where statuses come from the
 * KoobeeAuthMap table plus fixed defaults. startAuthGuide() and isActivityJumpSupported() map each
 * auth code to the same settings or security activity, so the guide opens only what the probe
 * confirmed. queryAuthStatus() reads the status stored by init() and refreshes selected codes
 * live, so init() must run first.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Map;

public class KoobeeRomAdapter extends RomAdapter {

    private static final String logTag = AppConfig.TAG;

    private String romName;
    private String romVersion;
    private boolean adapted = true;
    /**
     * Stays -1 when neither the cooperating check nor the version check matches; otherwise 902 for
     * a cooperating build or 901 for a matching version.
     */
    private int reportHitCode = -1;
    /**
     * Set once in init(); queryAuthStatus() uses it to pick which codes are re-queried live
     * instead of read from preferences.
     */
    private boolean isKoobeeRom = false;

    @Override
    public void init() {
        Pair<String, String> info = RomUtils3.getRomNameVersionPair();
        romName = info.first;
        romVersion = info.second;
        isKoobeeRom = RomUtils3.isKoobeeCooperateRom();
        if (isKoobeeRom) {
            reportHitCode = 902;
        } else {
            // A null or empty version, or one such as "dido OS 6.2", clears adapted. The table and
            // defaults below are still written in that case.
            if (TextUtils.isEmpty(romVersion) || !romVersion.startsWith("dido OS 6.3")) {
                adapted = false;
            } else {
                reportHitCode = 901;
            }
        }
        if (AppConfig.DEBUG) {
            Logger2.logDebug(logTag, "subver " + romVersion);
        }
        if (isKoobeeRom) {
            // Runs before the two live queries so that codes 1 through 81 are reset to 4 on every
            // init, and the usage-access and notification-listener results then overwrite their
            // own entries.
            markAllAuthPending();
            int auth_40_status = super.querySpecialAuthStatus(AUTH_USAGE_ACCESS);
            int auth_51_status = super.querySpecialAuthStatus(AUTH_NOTIFICATION_LISTENER);
            // Both special permissions reporting 6 marks the build as not adapted, even though it
            // is a cooperating one.
            if (auth_40_status == 6
                && auth_51_status == 6) {
                adapted = false;
            }
            AuthGuidePrefs.setAuthStatus(AUTH_USAGE_ACCESS, auth_40_status);
            AuthGuidePrefs.setAuthStatus(AUTH_NOTIFICATION_LISTENER, auth_51_status);
        } else {
            // Table entries with value -1 are stored as 6; other entries move from 0 to 3 only, so
            // a status a user already reached is kept.
            for (Map.Entry<Integer, Integer> authMap : KoobeeAuthMap.authCodeMap.entrySet()) {
                int authCode = authMap.getKey();
                if (authMap.getValue() == -1) {
                    AuthGuidePrefs.setAuthStatus(authCode, 6);
                } else {
                    if (AuthGuidePrefs.getAuthStatus(authCode) == 0) {
                        AuthGuidePrefs.setAuthStatus(authCode, 3);
                    }
                }
            }
            //不是系统合作版本，采用通用权限
            applyKoobeeDefaults();
        }
    }

    /**
     * Loops over the fixed code range 1 through 81 inclusive, writing status 4 for each.
     */
    private void markAllAuthPending() {
        for (int i = 1; i <= 81; i++) {
            AuthGuidePrefs.setAuthStatus(i, 4);
        }
    }

    /**
     * Only statuses 3 or 6 are replaced, so anything init() did not just seed keeps its value.
     */
    private void updateIfPending(int authCode, int condition) {
        int status = AuthGuidePrefs.getAuthStatus(authCode);
        if (status == 3
            || status == 6) {
            AuthGuidePrefs.setAuthStatus(authCode, condition);
        }
    }

    /**
     * Must run after the table loop in init(), because it relies on the 3 and 6 values that loop
     * writes. A listed code stored as 6 also ends up with the default here.
     */
    private void applyKoobeeDefaults() {
        updateIfPending(11, 5); //自启动
        updateIfPending(12, 5); //后台管理
        updateIfPending(5, 5);
        updateIfPending(28, 5); //允许通知弹窗

        // These codes all go to 8, while the four above go to 5.
        updateIfPending(1, 8);
        updateIfPending(2, 8);
        updateIfPending(3, 8);
        updateIfPending(4, 8);
        updateIfPending(9, 8);
        updateIfPending(13, 8);
        updateIfPending(14, 8);
        updateIfPending(16, 8);
        updateIfPending(17, 8);
        updateIfPending(18, 8);
        updateIfPending(19, 8);
        updateIfPending(20, 8);
        updateIfPending(21, 8);
        updateIfPending(22, 8);
        updateIfPending(23, 8);
    }

    @Override
    public boolean isAdapted() {
        return adapted;
    }

    @Override
    public int getReportHitCode() {
        return reportHitCode;
    }


    /**
     * Each case opens a system screen and then shows a tip through uiProxy. Any exception, such as
     * a missing activity, is logged and yields false.
     */
    @Override
    public boolean startAuthGuide(int authCode) {
        Logger2.logDebug(logTag, "AmigoRom.startAuthGuide()");
        boolean started = true;
        try {
            switch (authCode) {
                case 5: {
                    startAppDetailsGuide(authCode, "authguide_float_tip_koobee_float_windows");
                }
                break;
                case 11: {
                    startAutostartGuide();
                }
                break;
                case 12:
                    startBackgroundGuide(authCode, "authguide_float_tip_koobee_background_activity");
                    break;
                case 24: {
                    // The float tip result is returned as is, so the call can fail without an
                    // exception.
                    started = super.showFloatTip(authCode, "authguide_float_tip_koobee_usage");
                }
                break;
                case 27: {
                    started = super.showFloatTip(authCode, "authguide_float_tip_koobee_notification");
                }
                break;
                case 28: {
                    startAppDetailsGuide(authCode, "authguide_float_tip_koobee_allow_notification");
                }
                break;
                case 43:
                case 44: {
                }
                break;
                // A code stored as 6 opens nothing and returns false; any other code opens the
                // shared permission control page.
                default: {
                    if (AuthGuidePrefs.getAuthStatus(authCode) != 6) {
                        startPermissionGuide(authCode, "authguide_float_tip_koobee_normal_auth");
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
     * The tip is always reported for code 11, the only case that calls this method.
     */
    private void startAutostartGuide() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.mediatek.security", "com.mediatek.security.ui.AutoBootAppManageActivity");
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, 11, "authguide_float_tip_koobee_autostart");
    }

    /**
     * Opens the system app-details screen for this app's own package; both code 5 and code 28 use
     * it, with different tips.
     */
    private void startAppDetailsGuide(int authCode, String tipKey) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        intent.putExtra("package", AppConfig.PACKAGENAME);
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, tipKey);
    }

    private void startPermissionGuide(int authCode, String tipKey) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.mediatek.security", "com.mediatek.security.ui.PermissionControlPageActivity");
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, tipKey);
    }

    private void startBackgroundGuide(int authCode, String tipKey) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.android.purebackground", "com.android.purebackground.PureBackgroundSettingsActivity");
        AppConfig.context.startActivity(intent);
        AppConfig.uiProxy.onUIJump(2, authCode, tipKey);
    }

    /**
     * Mirrors the targets used by startAuthGuide(), so a true result means the same intent can be
     * resolved.
     */
    @Override
    public boolean isActivityJumpSupported(int authCode) {
        try {
            PackageManager pm = AppConfig.context.getPackageManager();

            Intent intent = new Intent();
            if (authCode == AUTH_USAGE_ACCESS) {
                return super.usageAccessJumpSupported();
            } else if (authCode == AUTH_NOTIFICATION_LISTENER) {
                return super.noticationListenerJumpSupported();
            } else if (authCode == 11) {
                intent.setClassName("com.mediatek.security", "com.mediatek.security.ui.AutoBootAppManageActivity");
            } else if (authCode == 12) {
                intent.setClassName("com.android.purebackground", "com.android.purebackground.PureBackgroundSettingsActivity");
            } else if (authCode == 28) {
                intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
            } else if (authCode == 5) {
                intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
            } else if (KoobeeAuthMap.authCodeMap.containsKey(authCode)) {
                if (AuthGuidePrefs.getAuthStatus(authCode) != 6) {
                    intent.setClassName("com.mediatek.security", "com.mediatek.security.ui.PermissionControlPageActivity");
                }
            }
            // an explicit target must resolve; every other auth code counts as supported
            if (intent.getComponent() != null) {
                return pm.resolveActivity(intent, 0) != null;
            }
            return true;
        } catch (Exception e) {
            if (AppConfig.DEBUG) {
                Logger2.logError(logTag, e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * Starts from the value stored by init() and returns it unchanged for any code not matched
     * below.
     */
    @Override
    public int queryAuthStatus(int authCode) {
        int authStatus = AuthGuidePrefs.getAuthStatus(authCode);
        if (isKoobeeRom) {
            // On a cooperating build only these four codes are checked live, and each result is
            // written back through RequestActivityPrefs.
            if (authCode == AUTH_USAGE_ACCESS ||
                    authCode == AUTH_NOTIFICATION_LISTENER ||
                    authCode == AUTH_SYSTEM_ALERT ||
                    authCode == AUTH_WRITE_SETTINGS) {
                authStatus = super.querySpecialAuthStatus(authCode);
                RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
            }
        } else {
            if (authCode == AUTH_READ_STORAGE ||
                    authCode == AUTH_WRITE_STORAGE) {
                // One query stands for both storage codes, and both are updated with it, so read
                // and write storage never diverge.
                authStatus = super.querySpecialAuthStatus(authCode);
                RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_READ_STORAGE, authStatus);
                RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_WRITE_STORAGE, authStatus);
            } else if (authCode == AUTH_USAGE_ACCESS ||
                    authCode == AUTH_NOTIFICATION_LISTENER) {
                authStatus = super.querySpecialAuthStatus(authCode);
                RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
            } else if (authCode != 11 &&
                    authCode != 28 &&
                    authCode != 12 &&
                    authCode != 5 &&
                    KoobeeAuthMap.authCodeMap.containsKey(authCode) &&
                    KoobeeAuthMap.authCodeMap.get(authCode) != -1) {
                // Applies to table codes other than the four special-screen codes and not marked
                // -1. A setting value of 0 gives status 1, a value of 1 gives 8, and any other
                // value, including -1 when the setting is missing, keeps the stored status without
                // writing anything.
                int ret = readPermissionControlState();
                if (ret == 0) {
                    RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, 1);
                    authStatus = 1;
                } else if (ret == 1) {
                    authStatus = 8;
                    RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, 8);
                }
            }
        }
        return authStatus;
    }

    /**
     * Only system-alert and write-settings codes accept a direct request; every other code goes
     * through a guide.
     */
    @Override
    public boolean isAuthCodeRequestSupported(int authCode) {
        return authCode == AUTH_SYSTEM_ALERT
                || authCode == AUTH_WRITE_SETTINGS;
    }

    @Override
    public void processAuthAsRoot() {

    }

    /**
     * Reads an integer from Settings.System and returns -1 when the key is absent.
     */
    private int readPermissionControlState() {
        int state = -1;
        try {
            state = Settings.System.getInt(AppConfig.context.getContentResolver(), "permission_control_state");
        } catch (Settings.SettingNotFoundException e) {
            // setting missing: report -1
        }
        return state;
    }

    @Override
    public String getName() {
        return romName;
    }

    @Override
    public String getVersion() {
        return romVersion;
    }
}
