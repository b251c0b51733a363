/*
 * Stateless sizing and resource helpers for the floating window. They derive the window height and
 * the ball's bottom margin from a fixed 184 dp block, read screen and system bar sizes, and do
 * frame and alpha arithmetic. The string and bitmap helpers have the same bodies as those in
 * CommonUtils. Context-free methods use the global application context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewConfiguration;

import com.qihoo.magic.DockerApplication;

import info.cloneapp.mochat.in.goast.R;

public class LayoutUtils {

    public static int touchSlop() {
        return ViewConfiguration.get(DockerApplication.getAppContext()).getScaledTouchSlop();
    }

    public static int getWindowHeight(Context context) {
        return getFunc1Height(context) + 0;
    }

    public static int getSwirlBallBottomMargin(Context context) {
        // Adds the message view height only while FloatWinState holds a big-window message. For
        // example, 184 dp at density 2 is about 368 px before that addition.
        return getFunc1Height(context) + (FloatWinState.getBigWindowMsg() != null ? getMsgViewHeight(context) /* 通知内容 */: 0);
    }

    public static int getFunc1Height(Context context) {
        return dp2px(context, 184.0F);
    }

    public static int getMsgViewHeight(Context context) {
        return (int) context.getResources().getDimension(R.dimen.co);
    }

    public static String getString(int resId) {
        String res = "";
        Context context = DockerApplication.getAppContext();
        if (context != null && context.getResources() != null) {
            return context.getResources().getString(resId);
        }
        return res;
    }

    /**
     * With a context, defaultString is passed to getString as a format argument; without one, it
     * is returned as given.
     */
    public static String getString(int resId, String defaultString) {
        String res = defaultString;
        Context context = DockerApplication.getAppContext();
        if (context != null && context.getResources() != null) {
            return context.getResources().getString(resId, defaultString);
        }
        return res;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bundle getUrecordPluginBundle(int option) {
        return null;
    }

    public static void sendIPC2AllForEyeCare(Context ctx, String action, int state) {
    }

    public static int getScreenWidth(Context context) {
        int heightPixels = DeviceUtils.getScreenWidth(context);
        return heightPixels;
    }

    public static int getScreenHeight(Context context) {
        int heightPixels = DeviceUtils.getScreenHeight(context);
        return heightPixels;

    }

    /**
     * Looks the platform dimension up by name and returns 0 when no such resource id exists.
     */
    public static int navBarHeight(Context context) {
        int height = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public static int statusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        return CommonUtils2.dip2px(context, dpValue);
    }

    /**
     * Each offset unit adds 33.333332 ms, one frame at 30 fps, and the sum is truncated.
     * frameToMs(2, 1) gives (int) 2033.33 = 2033.
     */
    public static int frameToMs(int frame, int offset) {
        int newFPSInterval = (int) (frame * 1000 + 33.333332F * offset);
        return newFPSInterval;
    }

    /**
     * This long overload excludes begin and includes end, the opposite of the int overload:
     * valIn(5L, 5L, 10L) is false while valIn(5, 5, 10) is true.
     */
    public static boolean valIn(long frame, long begin, long end) {
        boolean insideZone = frame > begin && frame <= end;
        return insideZone;
    }

    public static boolean valIn(int frame, int begin, int end) {
        boolean insideZone = frame >= begin && frame < end;
        return insideZone;
    }

    /**
     * Truncates with no clamping: 0.5 gives 127 and 1.5 gives 382.
     */
    public static int alphaFloat(float alpha) {
        int a = (int) (255 * alpha);
        return a;
    }
}
