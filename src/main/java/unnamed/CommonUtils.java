/*
 * Static helpers for the floating icon: reflective Canvas cache freeing on old platforms, a Meizu
 * portrait position clamp, string lookup through the global application context, and rendering a
 * Drawable into a Bitmap. None of them keep state of their own. Only checkMz changes anything, and
 * what it changes is the window layout params owned by the icon view passed in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.dralerio.droidplugin.PluginApplication;
import com.qihoo.magic.DockerApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CommonUtils {

    /**
     * 清除canvas的缓存
     */
    public static void clearCanvasCaches() {
        // Runs only below KITKAT. The Class object is passed as the invoke target. The four
        // reflection exceptions are caught and ignored, so a failed lookup or call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            try {
                Class Canvas = Class.forName("android.graphics.Canvas");
                Method freeCaches = Canvas.getMethod("freeCaches");
                freeCaches.invoke(Canvas);
                Method freeTextLayoutCaches = Canvas.getMethod("freeTextLayoutCaches");
                freeTextLayoutCaches.invoke(Canvas);
            } catch (ClassNotFoundException cne) {

            } catch (NoSuchMethodException nme) {

            } catch (IllegalAccessException iae) {

            } catch (InvocationTargetException ite) {

            }
        }
    }

/**
     * 魅族手机竖屏且不在桌面时，修正位于右下角的悬浮窗的最小 y 值
     *
     * @return 是否发生了位置修正
     */
    public static boolean checkMz(FloatIconView iconView) {
        // lp is the icon's live params object, so setting lp.y here changes the position that
        // show() later passes to addView.
        final WindowManager.LayoutParams lp = iconView.getmParams();
        if (DeviceUtils.isMeizu() && !(FloatWinState.isAtLauncher())) {
            PluginApplication mContext = DockerApplication.getAppContext();
            int screenWidth = CommonUtils2.getScreenWidth(mContext);
            int screenHeight = CommonUtils2.getScreenHeight(mContext);
            // Portrait means height greater than width, so a square screen is left alone. Only
            // bottom-right anchored icons are clamped, and y counts up from the bottom edge. For
            // example, y of 40 becomes 132 and returns true, while y of 200 is kept and returns
            // false.
            if (screenHeight > screenWidth) {
                if (lp.gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
                    if (lp.y <= 132) {
                        lp.y = 132;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns an empty string when no context or resources are available; otherwise returns the
     * resource string.
     */
    public static String getString(int resId) {
        String res = "";
        Context context = DockerApplication.getAppContext();
        if (context != null && context.getResources() != null) {
            return context.getResources().getString(resId);
        }
        return res;
    }

    /**
     * With a context, defaultString is handed to Resources.getString as a format argument. Without
     * one, it is returned unchanged.
     */
    public static String getString(int resId, String defaultString) {
        String res = defaultString;
        Context context = DockerApplication.getAppContext();
        if (context != null && context.getResources() != null) {
            return context.getResources().getString(resId, defaultString);
        }
        return res;
    }

    /**
     * Draws at intrinsic size. Opaque drawables get RGB_565, which has no alpha channel; all
     * others get ARGB_8888.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Always returns null; sendIPC2AllForEyeCare below has an empty body.
     */
    public static Bundle getUrecordPluginBundle(int option) {
        return null;
    }

    public static void sendIPC2AllForEyeCare(Context ctx, String action, int state) {
    }

}
