/*
 * Background job that decodes the activity's image stream into a bitmap and saves it as a .bak
 * file named from getImageLocalFileMd5Name(sourcePath). It then frees the bitmap and posts a
 * SaveResultRunnable with the outcome to the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.qihoo360.wallpaper.activity.WallPaperSetActivity;

public class SaveWallpaperTask implements Runnable {
    final WallPaperSetActivity activity;
    final String sourcePath;
    final boolean saveAsCustom;
    final String wallpaperUrl;
    final String wallpaperTitle;

    public SaveWallpaperTask(WallPaperSetActivity activity, String sourcePath, boolean saveAsCustom, String wallpaperUrl, String wallpaperTitle) {
        this.activity = activity;
        this.sourcePath = sourcePath;
        this.saveAsCustom = saveAsCustom;
        this.wallpaperUrl = wallpaperUrl;
        this.wallpaperTitle = wallpaperTitle;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapUtils.inputStreamToBitmap(activity, WallPaperSetActivity.getBitmap2(activity), 0, 0);
        boolean ret = WallpaperFileManager.saveBitmapToFile(activity,
                bitmap, WallpaperFileManager.getImageLocalFileMd5Name(sourcePath) + ".bak");
        // recycle frees the pixel memory at once; the bitmap is not used after the save.
        if (bitmap != null) {
            bitmap.recycle();
        }
        activity.runOnUiThread(new SaveResultRunnable(this, ret));
    }
}
