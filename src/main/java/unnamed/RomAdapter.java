package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One vendor ROM for the permission guide: which permissions ("auth codes") it can report and open
 * a settings page for. Statuses: 1 granted, 2 to be requested, 3 unknown, 4/5 possibly off,
 * 6 not adapted, 8 needs a restart. The checks every ROM shares (usage access 24, notification
 * access 27, storage 43/44, overlay 66, write settings 71) live here.
 */
public abstract class RomAdapter {
    public static final int AUTH_USAGE_ACCESS = 24;
    public static final int AUTH_NOTIFICATION_LISTENER = 27;
    public static final int AUTH_READ_STORAGE = 43;
    public static final int AUTH_WRITE_STORAGE = 44;
    public static final int AUTH_SYSTEM_ALERT = 66;
    public static final int AUTH_WRITE_SETTINGS = 71;

    /** Runtime permission behind an auth code. */
    public static Map<Integer, String> codePermMap = new HashMap<Integer, String>();
    /** Permission group of an auth code, for the request screen. */
    public static Map<Integer, String> permGroupMap = new HashMap<Integer, String>();

    static {
        codePermMap.put(AUTH_READ_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        codePermMap.put(AUTH_WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permGroupMap.put(AUTH_READ_STORAGE, "android.permission-group.STORAGE");
        permGroupMap.put(AUTH_WRITE_STORAGE, "android.permission-group.STORAGE");
    }

    /** A ROM's table of the auth codes its pages handle: each code mapped to value. */
    static Map<Integer, Integer> codeTable(int value, int... codes) {
        Map<Integer, Integer> table = new HashMap<Integer, Integer>();
        for (int code : codes) {
            table.put(code, value);
        }
        return table;
    }

    public abstract void init();

    public abstract boolean isAdapted();

    /** Opens the settings page for the code; true when a page was started. */
    public abstract boolean startAuthGuide(int authCode);

    public abstract int queryAuthStatus(int authCode);

    public abstract boolean isActivityJumpSupported(int authCode);

    public abstract boolean isAuthCodeRequestSupported(int authCode);

    public abstract void processAuthAsRoot();

    public abstract String getName();

    public abstract String getVersion();

    public abstract int getReportHitCode();

    /** Live status of a code the platform itself can tell; 6 for a code it can't. */
    protected int querySpecialAuthStatus(int authCode) {
        try {
            switch (authCode) {
                case AUTH_USAGE_ACCESS:
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !usageAccessJumpSupported()) {
                        return 6;
                    }
                    return isUsageAccessGranted() ? 1 : 2;
                case AUTH_NOTIFICATION_LISTENER:
                    if (!noticationListenerJumpSupported()) {
                        return 6;
                    }
                    String listeners = Settings.Secure.getString(AppConfig.context.getContentResolver(),
                            "enabled_notification_listeners");
                    return !TextUtils.isEmpty(listeners) && listeners.contains(AppConfig.PACKAGENAME) ? 1 : 2;
                case AUTH_SYSTEM_ALERT:
                    return overlayStatus();
                case AUTH_WRITE_SETTINGS:
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        return 1;
                    }
                    return Settings.System.canWrite(AppConfig.context) ? 1 : 2;
                default:
                    String permission = codePermMap.get(authCode);
                    if (TextUtils.isEmpty(permission)) {
                        return 6;
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        return 1;
                    }
                    return AppConfig.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? 1 : 2;
            }
        } catch (Exception e) {
            Logger2.logError(AppConfig.TAG, e.getMessage(), e);
            return 3;
        }
    }

    /** Whether the app may draw over other apps (float windows): 1 yes, 2 no. */
    static int overlayStatus() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 1;
        }
        return Settings.canDrawOverlays(AppConfig.context) ? 1 : 2;
    }

    @TargetApi(21)
    private boolean isUsageAccessGranted() {
        AppOpsManager appOps = (AppOpsManager) AppConfig.context.getSystemService(android.content.Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), AppConfig.PACKAGENAME)
                == AppOpsManager.MODE_ALLOWED;
    }

    protected boolean usageAccessJumpSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && resolves(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    protected boolean noticationListenerJumpSupported() {
        return resolves(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    private static boolean resolves(Intent intent) {
        return AppConfig.context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /**
     * Opens the platform page for a code (usage access, notification access, overlay, write
     * settings, else the app's details) and asks the host to show the float tip tipKey over it.
     */
    protected boolean showFloatTip(int authCode, String tipKey) {
        Intent intent;
        Uri packageUri = Uri.parse("package:" + AppConfig.PACKAGENAME);
        if (authCode == AUTH_USAGE_ACCESS) {
            intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        } else if (authCode == AUTH_NOTIFICATION_LISTENER) {
            intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        } else if (authCode == AUTH_SYSTEM_ALERT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        } else if (authCode == AUTH_WRITE_SETTINGS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppConfig.context.startActivity(intent);
        } catch (Exception e) {
            Logger2.logError(AppConfig.TAG, "no page for auth " + authCode, e);
            return false;
        }
        AppConfig.uiProxy.onUIJump(AuthGuideListener.SUGGEST_TYPE_TOAST, authCode, tipKey);
        return true;
    }
}
