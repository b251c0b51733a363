package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Keeps downloaded images as PNG files in a folder of the app's cache dir, one file per key.
 */
public class DiskImageCache {
    private static final String TAG = "DiskImageCache";
    private final File directory;

    public DiskImageCache(Context context, String dirName) {
        directory = new File(context.getCacheDir(), dirName);
    }

    public File getDirectory() {
        return directory;
    }

    private File fileFor(String key) {
        return new File(directory, Integer.toHexString(key.hashCode()) + ".png");
    }

    /**
     * The cached image, or null when none is stored under the key.
     */
    public synchronized Bitmap get(String key) {
        File file = fileFor(key);
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public synchronized void put(String key, Bitmap bitmap) {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileFor(key));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.w(TAG, "cannot cache " + key, e);
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    public synchronized void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
