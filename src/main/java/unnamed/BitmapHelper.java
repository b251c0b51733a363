package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the plugin core: stub names and file copies.
 */
public class BitmapHelper {
    private static final Pattern STUB = Pattern.compile("Plugin(\\d+)");

    /**
     * The stub token ("Plugin7") in a stub process name ("pkg:Plugin7") or a stub component's
     * class name; null for any other name.
     */
    public static String simplifyName(String name) {
        if (name == null) {
            return null;
        }
        Matcher m = STUB.matcher(name);
        return m.find() ? m.group() : null;
    }

    /**
     * The stub index ("7") of a stub process or component name, null for any other name.
     */
    public static String extractStubIndex(String name) {
        if (name == null) {
            return null;
        }
        Matcher m = STUB.matcher(name);
        return m.find() ? m.group(1) : null;
    }

    /**
     * The stub index of a stub process name, -1 for any other name.
     */
    public static int getStubIndex(String processName) {
        String index = extractStubIndex(processName);
        return index != null ? Integer.parseInt(index) : -1;
    }

    public static boolean copyFile(String from, String to) {
        try {
            return copy(new FileInputStream(from), to);
        } catch (Exception e) {
            Logger.w("BitmapHelper", e);
            return false;
        }
    }

    /**
     * Copies an asset into dir/name; an existing file is kept unless overwrite is set.
     */
    public static boolean copyAssetFile(Context context, String assetName, String dir, String name, boolean overwrite) {
        File target = new File(dir, name);
        if (target.exists() && !overwrite) {
            return true;
        }
        try {
            return copy(context.getAssets().open(assetName), target.getAbsolutePath());
        } catch (Exception e) {
            Logger.w("BitmapHelper", e);
            return false;
        }
    }

    private static boolean copy(InputStream in, String to) throws Exception {
        OutputStream out = null;
        try {
            File target = new File(to);
            target.getParentFile().mkdirs();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }
}
