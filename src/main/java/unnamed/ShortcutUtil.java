/*
 * Android helpers for overlay window types, dp-to-px conversion, drawable rendering, coloured text
 * spans and desktop shortcut creation. Shortcut creation runs from the ComponentName overload to
 * the Intent overload, which scales the icon to the launcher's size. It then goes to
 * installShortcut, which checks, clears and installs through ShortcutInstaller, and the result
 * code becomes a boolean.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ShortcutUtil {
    public static final boolean DEBUG = false;
    public static final String TAG = "ShortcutSDKUtil";

    public static int getLayoutParamsType() {
        // API levels 19 through 24 get TYPE_TOAST; anything older or newer gets TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            return WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px. Any failure
     * reading the density returns 0.
     */
    public static int dip2px(Context context, float dipValue) {
        int result = 0;
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            result = (int) (dipValue * scale + 0.5f);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Drawable转换成Bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // Uses ARGB_8888 unless the drawable reports itself opaque, then RGB_565. A drawable
        // without a positive intrinsic size makes createBitmap throw; any such failure returns
        // null, which PathIconAnimator treats as a skipped frame.
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);

            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            drawable.draw(canvas);

        } catch (Throwable e) {
            return null;
        }
        return bitmap;
    }

    /*
     * 更新某一个字段的颜色
     */
    public static SpannableStringBuilder getSpannableStringBuilder(Context context, String text, int color, Object... form) {

        SpannableStringBuilder style = new SpannableStringBuilder(text);

        // Each search starts one past the previous match, so repeated fragments colour successive
        // occurrences in order. With text "a-b-a" and fragments "a", "a", indexes 0 and then 4 are
        // coloured. Every fragment must be a String, and color is a resource id.
        int index = -1;
        for (Object object : form) {
            String formText = (String) object;
            index++;
            index = text.indexOf(formText, index);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), index, index + formText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }

        return style;

    }

    /**
     * 创建快捷方式
     *
     * @param context
     * @param text
     * @param desktopIcon
     * @param attachIcon
     */
    public static void createShortcut(Context context, String text, ComponentName desktopIcon, Bitmap attachIcon, boolean checkRepeat, Bundle retentionInfo) {
        // Wraps the component in an explicit intent; the success flag from the Intent overload is
        // discarded.
        Intent intent = new Intent();
        intent.setComponent(desktopIcon);
        ShortcutUtil.createShortcut(context, text, intent, attachIcon, checkRepeat, retentionInfo);
    }

    public static boolean createShortcut(Context context, String text, Intent desktopIcon, Bitmap attachIcon, boolean checkRepeat, Bundle retentionInfo) {
        Bitmap icon = null;
        try {
            // Target size is the larger of the platform app icon dimension and, from Honeycomb on,
            // ActivityManager.getLauncherLargeIconSize read through reflection. Any failure here
            // leaves icon null, so the unscaled bitmap is passed on.
            int iconSize = (int) context.getResources().getDimension(android.R.dimen.app_icon_size);

            int internal = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                Method method = activityManager.getClass().getDeclaredMethod("getLauncherLargeIconSize");
                int returnObject = (Integer) method.invoke(activityManager);
                internal = (returnObject > iconSize ? returnObject : iconSize);
            } else {
                internal = iconSize;
            }
            icon = Bitmap.createScaledBitmap(attachIcon, internal, internal, false);
        } catch (Exception e) {
            // ignore
        }

        // Only install code 0 counts as success; an existing shortcut (1) or a full screen (2)
        // yields false.
        int succcode = -1;
        if (icon != null) {
            succcode = installShortcut(context, text, desktopIcon, icon, checkRepeat, retentionInfo);
        } else {
            succcode = installShortcut(context, text, desktopIcon, attachIcon, checkRepeat, retentionInfo);
        }

        return succcode == 0 ? true : false;

    }

    /**
     * Returns 1 without changes when a record exists; otherwise it removes any leftover record for
     * the same label and intent before installing, and returns install's code.
     */
    private static int installShortcut(Context context, String text, Intent desktopIcon, Bitmap attachIcon, boolean checkRepeat, Bundle retentionInfo) {

        boolean hasInstalled = ShortcutInstaller.hasInstalled(context, text, desktopIcon, retentionInfo);
        if (hasInstalled) {
            return 1;
        }

        ShortcutInstaller.uninstall(context, text, desktopIcon, retentionInfo);

        int installCode = ShortcutInstaller.install(context, text, desktopIcon, attachIcon, checkRepeat, retentionInfo);

        return installCode;

    }

}
