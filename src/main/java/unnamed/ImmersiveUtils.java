package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Translucent status bar for the immersive screens: the window draws under the status bar and
 * the view tagged "common_immersive_tag" takes the status bar's height, so the content starts
 * below it.
 */
public class ImmersiveUtils {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static void setStatusBarTranslucent(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void showImmersiveView(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = CommonUtils2.getStatusBarHeight(view.getContext());
            view.setLayoutParams(params);
        }
        view.setVisibility(View.VISIBLE);
    }
}
