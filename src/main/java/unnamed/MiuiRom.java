package unnamed;

import android.content.Intent;
import android.util.Pair;

/**
 * MIUI 7 and later. Usage access, notification access, overlay and write-settings pages come from
 * the platform; the other permissions are edited in MIUI's own permission editor, whose state the
 * app can't read, so their stored status stands.
 */
public class MiuiRom extends RomAdapter {
    private static final String ACTION_PERM_EDITOR = "miui.intent.action.APP_PERM_EDITOR";
    private String romName;
    private String romVersion;
    private int reportHitCode = -1;

    @Override
    public void init() {
        Pair<String, String> pair = RomUtils3.getRomNameVersionPair();
        romName = pair.first;
        romVersion = pair.second;
        reportHitCode = 101;
        AuthGuidePrefs.setAuthStatus(AUTH_USAGE_ACCESS, querySpecialAuthStatus(AUTH_USAGE_ACCESS));
        AuthGuidePrefs.setAuthStatus(AUTH_NOTIFICATION_LISTENER, querySpecialAuthStatus(AUTH_NOTIFICATION_LISTENER));
    }

    @Override
    public boolean isAdapted() {
        return true;
    }

    private boolean isPlatformCode(int authCode) {
        return authCode == AUTH_USAGE_ACCESS || authCode == AUTH_NOTIFICATION_LISTENER
                || authCode == AUTH_SYSTEM_ALERT || authCode == AUTH_WRITE_SETTINGS
                || authCode == AUTH_READ_STORAGE || authCode == AUTH_WRITE_STORAGE;
    }

    private Intent permissionEditor() {
        Intent intent = new Intent(ACTION_PERM_EDITOR);
        intent.putExtra("extra_pkgname", AppConfig.PACKAGENAME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public boolean startAuthGuide(int authCode) {
        if (isPlatformCode(authCode)) {
            return super.showFloatTip(authCode, "authguide_float_tip_miui");
        }
        try {
            AppConfig.context.startActivity(permissionEditor());
            AppConfig.uiProxy.onUIJump(AuthGuideListener.SUGGEST_TYPE_TOAST, authCode, "authguide_float_tip_miui");
            return true;
        } catch (Exception e) {
            Logger2.logError(AppConfig.TAG, e.getMessage(), e);
            return false;
        }
    }

    @Override
    public int queryAuthStatus(int authCode) {
        if (!isPlatformCode(authCode)) {
            return AuthGuidePrefs.getAuthStatus(authCode);
        }
        int status = super.querySpecialAuthStatus(authCode);
        RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, status);
        return status;
    }

    @Override
    public boolean isActivityJumpSupported(int authCode) {
        if (authCode == AUTH_USAGE_ACCESS) {
            return super.usageAccessJumpSupported();
        } else if (authCode == AUTH_NOTIFICATION_LISTENER) {
            return super.noticationListenerJumpSupported();
        } else if (isPlatformCode(authCode)) {
            return true;
        }
        return AppConfig.context.getPackageManager().resolveActivity(permissionEditor(), 0) != null;
    }

    @Override
    public boolean isAuthCodeRequestSupported(int authCode) {
        return isPlatformCode(authCode);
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

    @Override
    public int getReportHitCode() {
        return reportHitCode;
    }
}
