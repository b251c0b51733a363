/*
 * Toast helpers that send a local broadcast with action ACTION_SHOW_TOAST carrying the message and
 * a duration: 2000 ms for short, 3000 ms for long. Every method returns quietly on a null context,
 * and the resource-id variants look up the string first.
 */
package unnamed;

import android.content.Context;

public class ToastUtil {

    public static void showShortToast(Context context, String message) {
        if (context == null) return;
        new BroadcastSender().action("ACTION_SHOW_TOAST").putExtra("TOAST_MSG", message).putExtra("TOAST_DURATION", 2000).sendLocal(context);
    }

    /**
     * Resolves the string, then delegates to the string variant.
     */
    public static void showShortToast(Context context, int resId) {
        if (context != null) {
            String message = context.getResources().getString(resId);
            showShortToast(context, message);
        }
    }

    public static void showLongToast(Context context, int resId) {
        if (context == null) return;
        String message = context.getResources().getString(resId);
        new BroadcastSender().action("ACTION_SHOW_TOAST").putExtra("TOAST_MSG", message).putExtra("TOAST_DURATION", 3000).sendLocal(context);
    }

    public static void showLongToast(Context context, String message) {
        if (context == null) return;
        new BroadcastSender().action("ACTION_SHOW_TOAST").putExtra("TOAST_MSG", message).putExtra("TOAST_DURATION", 3000).sendLocal(context);
    }
}
