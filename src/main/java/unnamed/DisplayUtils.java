package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

/**
 * Small screen helpers: toasts from a resource, a guarded startActivityForResult, and a finishing
 * check for an activity.
 */
public class DisplayUtils {
    private static final String TAG = "DisplayUtils";

    public static void showToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, duration).show();
    }

    /**
     * Starts through the activity itself, so the result comes back to it (and from there to its
     * fragments). A missing target (no gallery app, for example) is logged and ignored.
     */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "no activity for " + intent, e);
        }
    }

    public static boolean isActivityFinishing(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }
}
