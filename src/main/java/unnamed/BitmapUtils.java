package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Bitmap helpers of the locker and wallpaper screens. A width or height of 0 means "the screen's".
 */
public class BitmapUtils {

    /**
     * Decodes an image file, sampled down to about the requested size; null when the file is
     * missing or cannot be decoded.
     */
    public static Bitmap getDiskBitmap(Context context, String path, int reqWidth, int reqHeight) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = sampleSize(context, options.outWidth, options.outHeight,
                    reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            Logger.e("BitmapUtils", "getDiskBitmap " + path, e);
            return null;
        }
    }

    /**
     * Returns a new bitmap with the source's pixels, scaled to the requested size, so the caller
     * may recycle it while the source stays in use; null for a null or recycled source.
     */
    public static Bitmap inputStreamToBitmap(Context context, Bitmap source, int width, int height) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int w = width > 0 ? width : source.getWidth();
        int h = height > 0 ? height : source.getHeight();
        try {
            if (w == source.getWidth() && h == source.getHeight()) {
                return source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, false);
            }
            return Bitmap.createScaledBitmap(source, w, h, true);
        } catch (Throwable e) {
            Logger.e("BitmapUtils", "inputStreamToBitmap", e);
            return null;
        }
    }

    private static int sampleSize(Context context, int outWidth, int outHeight, int reqWidth, int reqHeight) {
        int maxWidth = reqWidth > 0 ? reqWidth : CommonUtils2.getScreenWidth(context);
        int maxHeight = reqHeight > 0 ? reqHeight : CommonUtils2.getScreenHeight(context);
        int sample = 1;
        if (maxWidth <= 0 || maxHeight <= 0) {
            return sample;
        }
        while (outWidth / (sample * 2) >= maxWidth && outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }
}
