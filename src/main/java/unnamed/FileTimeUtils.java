package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Config files come in two copies: the one bundled in the APK's assets and a newer one the
 * updater may have saved under the same name in the app's files dir. These open whichever is
 * newer.
 */
public class FileTimeUtils {
    private static final String TAG = "FileTimeUtils";

    /**
     * The saved copy's modification time, or 0 when there is none.
     */
    public static long getFileTimestamp(Context context, String name) {
        File file = context.getFileStreamPath(name);
        return file.isFile() ? file.lastModified() : 0;
    }

    /**
     * The bundled copy is as new as the installed APK: its last update time, or 0 when the asset
     * is absent.
     */
    public static long getBundleTimestamp(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (Exception e) {
            return 0;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Opens the newer copy; null when neither exists.
     */
    public static InputStream openLatestInputFile(Context context, String name) {
        try {
            long fileTime = getFileTimestamp(context, name);
            if (fileTime > 0 && fileTime >= getBundleTimestamp(context, name)) {
                return new FileInputStream(context.getFileStreamPath(name));
            }
            return context.getAssets().open(name);
        } catch (IOException e) {
            Logger.w(TAG, "no config file " + name);
            return null;
        }
    }
}
