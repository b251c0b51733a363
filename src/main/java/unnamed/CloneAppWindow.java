/*
 * Floating window around a single lazily built CloneAppPanel: FloatWindow adds and removes
 * whatever getContentView returns, using the full-screen, top-left, portrait-locked parameters
 * built here.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class CloneAppWindow extends FloatWindow {

    private Context context;
    private CloneAppPanel panel;

    public CloneAppWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View getContentView() {
        // 懒加载面板
        if (panel == null) {
            // Created on the first isShown, add or remove call, then reused, so panel state
            // survives removal and re-adding.
            panel = new CloneAppPanel(context);
        }
        return panel;
    }

    @Override
    protected WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // The window type comes from WindowTypeHelper; no FLAG_NOT_FOCUSABLE is set, so the window
        // can take key focus.
        params.type = WindowTypeHelper.getType();
        params.gravity = Gravity.START | Gravity.TOP;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.format = PixelFormat.RGBA_8888;
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        return params;
    }

}
