package unnamed;

import android.content.Context;
import android.view.WindowManager;

/**
 * Removes the launching overlay from the window it was added to (the application's window
 * manager); a missing or already removed overlay is left alone.
 */
public class DensityUtils {

    public static void rmWin(Context context, LaunchAnimView view) {
        if (view == null || view.getParent() == null) {
            return;
        }
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        try {
            wm.removeView(view);
        } catch (Exception e) {
            Logger.w("DensityUtils", "remove launching view", e);
        }
    }
}
