package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file behind an image picked from a gallery: a file: uri as is, a media uri by its DATA
 * column, anything else copied into the cache.
 */
public class MediaFileUtils {
    private static final String TAG = "MediaFileUtils";

    public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).canRead()) {
                        return new File(path);
                    }
                }
            } catch (Exception e) {
                Logger.w(TAG, "query " + uri, e);
            } finally {
                IoUtils.closeQuietly(cursor);
            }
            return copyToCache(context, resolver, uri);
        }
        return null;
    }

    private static File copyToCache(Context context, ContentResolver resolver, Uri uri) {
        File file = new File(context.getCacheDir(), "picked_image");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            Logger.w(TAG, "copy " + uri, e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }
}
