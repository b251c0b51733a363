package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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

    public static boolean copyFile(String from, String to) {
        InputStream in = null;
        try {
            in = new FileInputStream(from);
            return FileUtils2.copyToFile(in, new File(to));
        } catch (IOException e) {
            Logger.w("BitmapHelper", e);
            return false;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * ContentResolver.call on the provider of uri; null when the provider is missing or fails.
     */
    public static Bundle call(Context context, Uri uri, String method, String arg, Bundle extras) {
        try {
            return context.getContentResolver().call(uri, method, arg, extras);
        } catch (Exception e) {
            Logger.w("BitmapHelper", e);
            return null;
        }
    }

    /**
     * A plugin's icon made fit to hand to the system UI: scaled down, keeping its aspect, to the
     * notification large-icon size when it is bigger.
     */
    public static Bitmap processBitmap(Context context, Bitmap bitmap) {
        Resources res = context.getResources();
        int width = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int height = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        if (width <= 0 || height <= 0 || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Whether the package is a system app, the only kind that may post or send for all users
     * (USER_ALL, USER_CURRENT).
     */
    public static boolean isValid(PackageInfo packageInfo) {
        ApplicationInfo info = packageInfo.applicationInfo;
        return info != null && (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /**
     * A copy of a running-service entry, through its Parcel form.
     */
    public static android.app.ActivityManager.RunningServiceInfo copyRunningServiceInfo(android.app.ActivityManager.RunningServiceInfo info) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            info.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return android.app.ActivityManager.RunningServiceInfo.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
