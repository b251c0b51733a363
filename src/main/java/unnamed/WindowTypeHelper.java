/*
 * Chooses the window type for the floating icon. TYPE_TOAST is used when debug mode is off, the
 * API level is in range and the device is not listed; otherwise TYPE_SYSTEM_ALERT. Device model
 * and brand are captured in lowercase once, in the static initializer.
 */
package unnamed;

import android.os.Build;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择悬浮窗使用的窗口类型
 */
public class WindowTypeHelper {

    private static final List blockedDevices = new ArrayList<>();

    private static CaseInsensitivePair deviceInfo = new CaseInsensitivePair();

    static {
        // If reading the build fields throws, the exception is swallowed and deviceInfo keeps its
        // defaults.
        try {
            deviceInfo.type = Build.MODEL.toLowerCase();
            deviceInfo.name = Build.BRAND.toLowerCase();
        } catch (Exception e) {

        }

        init();
    }

    public static void switchMode(boolean enable) {
        FloatPrefs.putBoolean(FloatPrefKey.TYPE_DEBUG_MODE, enable);
    }

    /**
     * 非调试模式、系统版本支持且设备不在黑名单时使用 TYPE_TOAST，否则使用 TYPE_SYSTEM_ALERT
     */
    public static int getType() {
        int type;

        if (!FloatPrefs.getBoolean(FloatPrefKey.TYPE_DEBUG_MODE, false) && isSupported() && !blockedDevices.contains(deviceInfo)) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        return type;
    }

    private static void init() {
    }

    public static boolean isSupported() {
        // True for API levels 19 through 24 inclusive.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1;
    }

}
