/*
 * Fallback RomAdapter that handles only the usage-access and notification-listener codes itself.
 * init resets every status from 1 to 81 to 6, then stores live results for those two codes, and
 * the adapter counts as adapted unless both come back 6. Guidance is a floating tip for those two
 * codes alone. queryAuthStatus reads live status for them, or for any code once the device runs
 * Android M or later and codePermMap holds a permission for it.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public class CommonRomAdapter extends RomAdapter {
    /**
     * Both start at 6, the value init compares against to decide whether the adapter is adapted;
     * init overwrites both.
     */
    private int usageAccessStatus = 6;
    private int notificationStatus = 6;
    private boolean adapted = true;
    private int reportHitCode = -1;

    @Override
    public void init() {
        // The reset must come first: writing the two queried statuses afterwards keeps the loop
        // from overwriting them.
        resetAuthStatuses();
        reportHitCode = 1;
        usageAccessStatus = super.querySpecialAuthStatus(AUTH_USAGE_ACCESS);
        notificationStatus = super.querySpecialAuthStatus(AUTH_NOTIFICATION_LISTENER);
        if (usageAccessStatus == 6 && notificationStatus == 6) {
            adapted = false;
        }
        AuthGuidePrefs.setAuthStatus(AUTH_USAGE_ACCESS, usageAccessStatus);
        AuthGuidePrefs.setAuthStatus(AUTH_NOTIFICATION_LISTENER, notificationStatus);
    }

    private void resetAuthStatuses() {
        // Covers codes 1 through 81 inclusive, so codes outside that range keep whatever status
        // was stored before.
        for (int i = 1; i <= 81; i++) {
            AuthGuidePrefs.setAuthStatus(i, 6);
        }
    }

    @Override
    public boolean isAdapted() {
        return this.adapted;
    }

    @Override
    public boolean startAuthGuide(int authCode) {
        if (authCode == AUTH_USAGE_ACCESS) {
            return super.showFloatTip(authCode, "authguide_float_tip_meizu_usage");
        }
        else if (authCode == AUTH_NOTIFICATION_LISTENER) {
            return super.showFloatTip(authCode, "authguide_float_tip_meizu_notification");
        }
        return false;
    }


    @Override
    public int queryAuthStatus(int authCode) {
        int authStatus;
        // Below M, or when codePermMap has no permission text for the code (TextUtils.isEmpty is
        // true for null), only the two special codes are queried. Every other code reports 6
        // without reading or writing storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || TextUtils.isEmpty(RomAdapter.codePermMap.get(authCode))) {
            if (authCode == AUTH_USAGE_ACCESS || authCode == AUTH_NOTIFICATION_LISTENER) {
                authStatus = super.querySpecialAuthStatus(authCode);
                RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
            } else {
                authStatus = 6;
            }
        } else {
            authStatus = super.querySpecialAuthStatus(authCode);
            RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
        }
        return authStatus;
    }

    @Override
    public boolean isActivityJumpSupported(int authCode) {
        boolean z = false;
        try {
            PackageManager packageManager = AppConfig.context.getPackageManager();
            Intent intent = new Intent();
            if (authCode == AUTH_USAGE_ACCESS) {
                z = super.usageAccessJumpSupported();
            } else if (authCode == AUTH_NOTIFICATION_LISTENER) {
                z = super.noticationListenerJumpSupported();
            } else if (packageManager.resolveActivity(intent, 0) != null) {
                z = true;
            }
        } catch (Exception e) {
            if (AppConfig.DEBUG) {
                Logger2.logError(AppConfig.TAG, e.getMessage(), e);
            }
        }
        return z;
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
        return "CommonRom";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public int getReportHitCode() {
        return this.reportHitCode;
    }
}
