/*
 * Reads manufacturer and vendor ROM information. The static initializer looks up
 * SystemProperties.get by reflection once, and getSystemProperty uses that method to read build
 * properties. Each get...RomVersion parses its property string into an int and returns -1 when the
 * property is missing, empty or in an unexpected form. The is... checks compare Build.MANUFACTURER
 * case-insensitively with a fixed name.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

@SuppressWarnings("unused")
public final class RomUtils2 {

    /**
     * Version numbers in the form returned by the get...RomVersion methods; 25 matches the
     * major*10+minor folding in getVIVORomVersion, for example 2.5.
     */
    public static final int COLOROS_V3 = 3;
    public static final int EMUI_V4 = 4;
    public static final int MIUI_V8 = 8;
    public static final int FUNTOUCHOS_V2_5 = 25;

    private static final Method systemPropertyGetter;

    static {
        // Any failure, including the class being absent, leaves the getter null, and
        // getSystemProperty then returns null for every key.
        Method getterTemp = null;
        try {
            final Class c = Class.forName("android.os.SystemProperties");
            getterTemp = c.getDeclaredMethod("get", String.class);
        } catch (Throwable e) {
        }
        systemPropertyGetter = getterTemp;
    }

    private static String getSystemProperty(String key) {
        String property = null;
        if (systemPropertyGetter != null) {
            try {
                // The method is static, so the receiver is null. A null return makes toString
                // throw, which is caught, and the result stays null.
                property = systemPropertyGetter.invoke(null, key).toString();
            } catch (Throwable e) {
            }
        }
        return property;
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }


    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }


    public static boolean isZUK() {
        return "ZUK".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isQiku() {
        // Requires both the manufacturer string and a device name starting with QK.
        return "360".equalsIgnoreCase(Build.MANUFACTURER) && Build.DEVICE.startsWith("QK");
    }

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }


    /**
     * 欧器厂商rom信息
     */
    public static String getOPPORomVersionName() {
        return getSystemProperty("ro.build.version.opporom");
    }

    public static int getOPPORomVersion() {
        String romVersionName = getOPPORomVersionName();
        int romVersion = -1;
        // isEmpty also covers a null property.
        if (!TextUtils.isEmpty(romVersionName)) {
            try {
                // Skips a one-character prefix and takes the text up to the first dot, so V3.0
                // gives 3. With no dot, indexOf is -1 and substring throws, which gives -1.
                String versionName = romVersionName.substring("V".length(), romVersionName.indexOf("."));
                romVersion = Integer.parseInt(versionName);
            } catch (Throwable e) {
            }
        }
        return romVersion;
    }

    /**
     * Vivo厂商rom信息
     */
    public static String getVIVORomVersionName() {
        return getSystemProperty("ro.vivo.os.version");
    }

    public static int getVIVORomVersion() {
        String romVersionName = getVIVORomVersionName();
        int romVersion = -1;
        if (!TextUtils.isEmpty(romVersionName)) {
            try {
                // Folds major and minor into one int, so 2.5 gives 2*10+5 = 25. A third part, as
                // in 2.5.1, makes the minor parse fail and gives -1.
                int version = Integer.parseInt(romVersionName.substring(0, romVersionName.indexOf(".")));
                romVersion = version * 10 + Integer.parseInt(romVersionName.substring(romVersionName.indexOf(".") + 1));
            } catch (Throwable e) {
            }
        }
        return romVersion;
    }

    /**
     * 华为厂商rom信息
     */
    public static String getHuaweiRomVersionName() {
        return getSystemProperty("ro.build.version.emui");
    }

    public static int getHuaweiRomVersion() {
        String romVersionName = getHuaweiRomVersionName();
        int romVersion = -1;
        if (!TextUtils.isEmpty(romVersionName)) {
            try {
                // Drops the 10-character EmotionUI_ prefix and keeps the major, so EmotionUI_4.1
                // gives 4.
                String versionName = romVersionName.substring("EmotionUI_".length(), romVersionName.indexOf("."));
                romVersion = Integer.parseInt(versionName);
            } catch (Throwable e) {
            }
        }
        return romVersion;
    }

    public static String getMiuiRomVersionName() {
        return getSystemProperty("ro.miui.ui.version.name");
    }

    public static int getMiuiRomVersion() {
        String romVersionName = getMiuiRomVersionName();
        int romVersion = -1;
        if (!TextUtils.isEmpty(romVersionName)) {
            try {
                // Strips the first character and parses the rest, so V8 gives 8; V8.5 fails to
                // parse and gives -1.
                String versionName = romVersionName.substring("V".length());
                romVersion = Integer.parseInt(versionName);
            } catch (Throwable e) {
            }
        }
        return romVersion;
    }


    public static int getMiuiRomVersionCode() {
        int romVersion = -1;
        try {
            // A missing property gives null, which parseInt rejects with NumberFormatException, so
            // -1 is returned.
            romVersion = Integer.parseInt(getSystemProperty("ro.miui.ui.version.code"));
        } catch (Throwable e) {
        }
        return romVersion;
    }

}
