package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.qihoo.magic.DockerApplication;

import java.io.File;

/**
 * The custom icons users crop for their clones (ClipImageActivity writes them): one PNG a
 * package, in the app's files/logo_clip folder.
 */
public class LogoClipHelper {
    private static final String DIR = "logo_clip";

    private static File clipFile(Context context, String packageName) {
        return new File(new File(context.getFilesDir(), DIR), packageName + ".png");
    }

    /**
     * The file the cropped icon of the package goes to; its folder is made when missing. Null
     * when the folder can't be made.
     */
    public static File getLogoClipFileIfNeededCreated(Context context, String packageName) {
        File file = clipFile(context, packageName);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return file;
    }

    public static boolean isLogoClipDrawableExist(String packageName) {
        File file = clipFile(DockerApplication.getAppContext(), packageName);
        return file.isFile() && file.length() > 0;
    }

    /** The cropped icon of the package, or null when there is none or it can't be read. */
    public static Drawable getLogoCustomClipDrawable(String packageName) {
        Context context = DockerApplication.getAppContext();
        Bitmap bitmap = BitmapFactory.decodeFile(clipFile(context, packageName).getAbsolutePath());
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
