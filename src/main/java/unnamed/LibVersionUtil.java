/*
 * Finds the highest-versioned native library file in a directory or in the app assets. Names are
 * ranked by the version that extractVersion cuts out of them, compared part by part with
 * compareVersions.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class LibVersionUtil {
    private static final String TAG = LibVersionUtil.class.getSimpleName();

    private LibVersionUtil() {
    }

    /**
     * Returns the absolute path of the highest-versioned file whose name starts with "lib" + str
     * and ends with ".so", or "" if none matches; ties keep the first file listed. Any exception,
     * such as a non-numeric version part, returns the best path found so far.
     */
    public static String findLatestLib(File file, String str) {
        String str2 = "";
        String str3 = "";
        try {
            if (file != null && !TextUtils.isEmpty(str)) {
                File[] files = file.listFiles(new PrefixSoFilter("lib" + str));
                if (files != null && files.length > 0) {
                    for (File file2 : files) {
                        String extractVersion = extractVersion(file2.getName());
                        if (TextUtils.isEmpty(str3)) {
                            str2 = file2.getAbsolutePath();
                        } else if (compareVersions(extractVersion, str3) > 0) {
                            str2 = file2.getAbsolutePath();
                        } else {
                            extractVersion = str3;
                        }
                        str3 = extractVersion;
                    }
                }
            }
            return str2;
        } catch (Exception e) {
            return str2;
        }
    }

    /**
     * Searches the asset folder "libs/<abi>" for names starting with "lib" + appId and ending with
     * ".dat" for "tsf" or ".so" otherwise. Returns the asset path of the highest version, or "" if
     * none matches or the listing fails.
     */
    public static String listAssetLib(Context context, String appId, String abi) {
        String str = "";
        String str2 = "";
        try {
            String str3 = "libs" + File.separator + abi;
            String str4 = "lib" + appId;
            String[] list = context.getAssets().list(str3);
            String str5 = appId.equals("tsf") ? ".dat" : ".so";
            if (list != null && list.length > 0) {
                for (String str7 : list) {
                    if (str7.startsWith(str4) && str7.endsWith(str5)) {
                        String extractVersion = extractVersion(str7);
                        if (TextUtils.isEmpty(str2)) {
                            str = str3 + File.separator + str7;
                        } else if (compareVersions(extractVersion, str2) > 0) {
                            str = str3 + File.separator + str7;
                        } else {
                            extractVersion = str2;
                        }
                        str2 = extractVersion;
                    }
                }
            }
        } catch (IOException e) {
        }
        return str;
    }

    /**
     * Returns the text between the last character 45 and the last character 46, or "0.0" if either
     * is absent.
     */
    public static String extractVersion(String str) {
        int lastIndexOf = str.lastIndexOf(45);
        int lastIndexOf2 = str.lastIndexOf(46);
        return (lastIndexOf < 0 || lastIndexOf2 < 0) ? "0.0" : str.substring(lastIndexOf + 1, lastIndexOf2);
    }

    /**
     * Compares dot-separated numeric parts from the left; when one list is a prefix of the other,
     * the longer one wins. Returns -1, 0 or 1. Example: "1.2" vs "1.10" compares 2 with 10 and
     * gives -1; "1.2" vs "1.2.1" also gives -1.
     */
    public static int compareVersions(String str, String str2) {
        String[] split = str.split("\\.");
        String[] split2 = str2.split("\\.");
        int i = 0;
        while (i < split.length && i < split2.length && split[i].equals(split2[i])) {
            i++;
        }
        return (i >= split.length || i >= split2.length) ? Integer.signum(split.length - split2.length) : Integer.signum(Integer.valueOf(split[i]).compareTo(Integer.valueOf(split2[i])));
    }
}
