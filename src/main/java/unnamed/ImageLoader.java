package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a native ad's icon and cover image off the UI thread, through the disk cache, then posts
 * to the handler: what 1 with an AdViewData, or what 0 when the cover cannot be had; arg1 is the
 * ad's position (mid).
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    private final Context context;
    private final int width;
    private final int height;
    private DiskImageCache cache;

    public ImageLoader(Context context, int width, int height) {
        this.context = context.getApplicationContext();
        this.width = width;
        this.height = height;
    }

    public void addImageCache(DiskImageCache cache) {
        this.cache = cache;
    }

    public void loadImage(final AdSourceData data, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap cover = load(data.creatives, width, height);
                Bitmap icon = load(data.icon, 0, 0);
                Message msg;
                if (cover == null) {
                    msg = Message.obtain(handler, 0, data.mid, 0);
                } else {
                    msg = Message.obtain(handler, 1, data.mid, 0, new AdViewData(data,
                            icon == null ? null : new BitmapDrawable(context.getResources(), icon),
                            new BitmapDrawable(context.getResources(), cover)));
                }
                msg.sendToTarget();
            }
        }, TAG).start();
    }

    /**
     * From the cache, else downloaded (and cached); scaled to width x height unless those are 0.
     */
    private Bitmap load(String url, int w, int h) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = cache == null ? null : cache.get(url);
        if (bitmap == null) {
            InputStream in = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                in = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Logger.w(TAG, "cannot load " + url, e);
            } finally {
                IoUtils.closeQuietly(in);
            }
            if (bitmap != null && cache != null) {
                cache.put(url, bitmap);
            }
        }
        if (bitmap != null && w > 0 && h > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        return bitmap;
    }
}
