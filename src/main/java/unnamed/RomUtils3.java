package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.lang.reflect.Method;

/**
 * Tells the vendor ROM of the device apart (MIUI, Funtouch, EMUI, ColorOS, Flyme, Amigo, EUI,
 * Samsung, Koobee) from its system properties, and gives the ROM's name and version.
 */
public class RomUtils3 {
    private static Method propertyGetter;

    static {
        try {
            propertyGetter = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
        } catch (Throwable e) {
            propertyGetter = null;
        }
    }

    /** A system property, "" when it is unset or can't be read. */
    public static String getSystemProperty(String key) {
        if (propertyGetter != null) {
            try {
                Object value = propertyGetter.invoke(null, key);
                return value == null ? "" : value.toString();
            } catch (Throwable e) {
                // unreadable: treated as unset
            }
        }
        return "";
    }

    private static boolean hasProperty(String key) {
        return !TextUtils.isEmpty(getSystemProperty(key));
    }

    public static boolean isMiuiRom() {
        return hasProperty("ro.miui.ui.version.name");
    }

    /** MIUI V7 or later. */
    public static boolean isMiuiUpper7() {
        return RomUtils2.getMiuiRomVersion() >= 7;
    }

    public static boolean isFuntouchRom() {
        return hasProperty("ro.vivo.os.version");
    }

    public static boolean isEmuiRom() {
        return hasProperty("ro.build.version.emui");
    }

    public static boolean isColorRom() {
        return hasProperty("ro.build.version.opporom");
    }

    public static boolean isFlymeRom() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isAmigoRom() {
        return hasProperty("ro.gn.sv.version");
    }

    public static boolean isLetvRom() {
        return hasProperty("ro.letv.release.version");
    }

    public static boolean isSamSungRom() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isKoobeeRom() {
        return "koobee".equalsIgnoreCase(Build.MANUFACTURER) || "koobee".equalsIgnoreCase(Build.BRAND);
    }

    /** A partner device running Koobee's dido OS under another brand. */
    public static boolean isKoobeeCooperateRom() {
        return !isKoobeeRom() && Build.DISPLAY != null && Build.DISPLAY.startsWith("dido OS");
    }

    /**
     * (name, version) of the ROM; version is "" when unknown. For example ("EMUI", "4.1"),
     * ("ColorOS", "3.0.0"), ("Flyme", "5.1.3.0A").
     */
    public static Pair<String, String> getRomNameVersionPair() {
        if (isMiuiRom()) {
            return Pair.create("MIUI", getSystemProperty("ro.miui.ui.version.name"));
        } else if (isFuntouchRom()) {
            return Pair.create("Funtouch", RomUtils2.getVIVORomVersionName());
        } else if (isEmuiRom()) {
            String emui = RomUtils2.getHuaweiRomVersionName();
            return Pair.create("EMUI", emui == null ? "" : emui.substring(emui.indexOf('_') + 1));
        } else if (isColorRom()) {
            String color = RomUtils2.getOPPORomVersionName();
            return Pair.create("ColorOS", color == null ? "" : color.replaceFirst("^[Vv]", ""));
        } else if (isFlymeRom()) {
            return Pair.create("Flyme", Build.DISPLAY.replaceFirst("(?i)^.*flyme\\s*(os)?\\s*", ""));
        } else if (isAmigoRom()) {
            return Pair.create("Amigo", getSystemProperty("ro.gn.sv.version").replaceFirst("(?i)^amigo", ""));
        } else if (isLetvRom()) {
            return Pair.create("EUI", getSystemProperty("ro.letv.release.version"));
        } else if (isKoobeeRom() || isKoobeeCooperateRom()) {
            return Pair.create("dido OS", Build.DISPLAY);
        } else if (isSamSungRom()) {
            return Pair.create("Samsung", Build.VERSION.RELEASE);
        }
        return Pair.create(Build.MANUFACTURER, "");
    }

    /** True when version is higher than base, comparing the dot-separated numbers in turn. */
    public static boolean isUpperThanVersion(String version, String base) {
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(base)) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] b = base.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? leadingNumber(a[i]) : 0;
            int y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, Math.min(end, 9)));
    }
}
