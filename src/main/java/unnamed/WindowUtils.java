package unnamed;

import android.view.View;
import android.view.WindowManager;

/**
 * Window helpers.
 */
public class WindowUtils {

    /** Removes a view added to the window manager; a view that is no longer there is ignored. */
    public static void rmWin(WindowManager windowManager, View view) {
        if (windowManager == null || view == null) {
            return;
        }
        try {
            windowManager.removeView(view);
        } catch (Exception e) {
            Logger.w("WindowUtils", "view was not attached", e);
        }
    }
}
