package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings of the call-safe (block) library: whether its cloud part is on, its version, where
 * its native libraries are looked for, and which preferences file it keeps its records in. No
 * host configures it in this app, so the defaults stand: off, version "0.0.0", no library dirs,
 * the app's default preferences.
 */
public class CloudConfig {
    private static boolean enabled = false;
    private static String versionName = "0.0.0";
    private static boolean libcorePrefs = false;
    private static final Map<String, String> libNames = new HashMap<String, String>();
    private static final List<String> libDirs = new ArrayList<String>();

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getVersionName() {
        return versionName;
    }

    /** True when the library keeps its preferences in its own "block_libcore" file. */
    public static boolean useLibcorePrefs() {
        return libcorePrefs;
    }

    /** Library name configured for a tag, or null. */
    public static String getLibName(String tag) {
        return libNames.get(tag);
    }

    public static List<String> getLibDirs() {
        return libDirs;
    }

    public static String getAbi() {
        return Build.CPU_ABI;
    }
}
