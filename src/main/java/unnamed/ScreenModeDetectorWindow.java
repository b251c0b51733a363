/*
 * Owns a ScreenModeDetectView and places it in a system overlay window so that its layout changes
 * can be observed. attach adds the view only when it is not already shown, and detach removes it.
 * Both swallow WindowManager exceptions, so failing to add or remove the overlay never reaches the
 * caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

class ScreenModeDetectorWindow {

    private final ScreenModeDetectView view;

    private final WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    ScreenModeDetectorWindow(Context context) {
        view = new ScreenModeDetectView(context);
        view.setContentDescription("ScreenModeDetectView");
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams();
    }

    private void initLayoutParams() {

        // A zero-by-zero size keeps the overlay invisible. The not-focusable and not-touchable
        // flags keep it from taking key or touch input from the windows beneath it.
        layoutParams = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.x = 0;
        layoutParams.y = 0;
    }

    void attach() {
        // Skips addView while the view is shown, since adding a view that is already attached
        // throws.
        if (!view.isShown()) {
            try {
                windowManager.addView(view, layoutParams);
            } catch (Exception e) {

            }
        }
    }

    public void detach() {
        try {
            // Removing a view that is not attached throws, and the exception is ignored here, so
            // calling detach more than once is harmless.
            windowManager.removeView(view);
        } catch (Exception e) {
        }
    }
}
