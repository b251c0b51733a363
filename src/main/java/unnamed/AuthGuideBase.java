/*
 * Shared logic for permission guides. If the ROM is supported and the permission of authType has a
 * status other than 1, it starts the guide, shows a floating toast and writes a value into the
 * default preferences. getDialog returns null on every path.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

abstract class AuthGuideBase implements AuthGuide {
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private AuthGuideManager authManager;
    private final int authType;
    private String lastDateKey;
    private String timesKey;

    /**
     * The value written under the times key after each guide; subclasses may override it.
     */
    protected int getTimesIncrement() {
        return 2;
    }

    AuthGuideBase(AuthGuideManager authManager, int authType) {
        this.authManager = authManager;
        this.authType = authType;
        // The keys are per type, so authType 27 gives auth_guide_times_27.
        this.timesKey = "auth_guide_times_" + authType;
        this.lastDateKey = "auth_guide_last_date_" + authType;
    }

    @Override
    public Dialog getDialog(Context context, boolean isAuto) throws RemoteException {
        Dialog dialog = null;
        if (this.authManager.isRomAdapted()) {
            if (this.authManager.queryAuthStatus(this.authType) != 1) {
                // false is passed here whatever the caller's isAuto was, so the guide always
                // starts on this path.
                dialog = guideIfNeeded(context, false);
            }
        }
        return dialog;
    }

    private Dialog guideIfNeeded(Context context, boolean isAuto) {
        if (!isAuto) {
            goToGuide();
        }
        return null;
    }

    private void goToGuide() {
        if (DebugConfig.DEBUG_LOG) {
            Log.d(AuthorityManager.TAG, "goToGuide: ");
        }
        try {
            this.authManager.startAuthGuide(this.authType);
            ToastHelper.showToastFloatByHelper(getToastMessage());
        } catch (RemoteException e) {
            if (DebugConfig.DEBUG_LOG) {
                Log.e(AuthorityManager.TAG, "", e);
            }
        }
        // The preference is written even when starting the guide threw.
        PrefsHelper2.getDefaultSharedPreferences().edit().putInt(this.timesKey, getTimesIncrement()).apply();
    }
}
