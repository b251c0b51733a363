/*
 * Static entry points that post a tip string to the tip thread; ToastHandler handles codes 1 and 2
 * the same way.
 */
package unnamed;

public class ToastHelper {
    public static final String TAG = ToastHelper.class.getSimpleName();

    public static void showTipToastByHelper(String format) {
        ToastOverlay.getInstance2().postMessage(1, format);
    }

    public static void showToastFloatByHelper(String format) {
        ToastOverlay.getInstance2().postMessage(2, format);
    }
}
