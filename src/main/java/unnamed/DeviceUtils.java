package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts: the Android id, the screen size, and the device models that need special
 * handling elsewhere.
 */
public class DeviceUtils {

    /** The device's ANDROID_ID, or "" when it can't be read. */
    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return CommonUtils2.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return CommonUtils2.getScreenHeight(context);
    }

    public static boolean isAndroidLPlus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER)
                || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }

    public static boolean isMeizuM9() {
        return isMeizu() && "m9".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isMeizuMX() {
        return isMeizu() && Build.MODEL != null && Build.MODEL.toLowerCase().startsWith("mx");
    }

    /** A Meizu phone on Android 5.1. */
    public static boolean isMZ5Point1() {
        return isMeizu() && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /** A Meizu m1 note on API 22. */
    public static boolean isMZ1Note22() {
        return isMeizu() && "m1 note".equalsIgnoreCase(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /** The LeTV Le 1 Pro (model X800). */
    public static boolean isLeTVPro1() {
        return "letv".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null
                && Build.MODEL.toLowerCase().contains("x800");
    }

    public static boolean isSamSungN9006() {
        return "SM-N9006".equalsIgnoreCase(Build.MODEL);
    }
}
