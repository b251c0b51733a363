/*
 * Base for overlay windows: subclasses supply a content view and layout params, and this class
 * adds or removes that view through the WindowManager obtained in the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public abstract class FloatWindow {

    private final WindowManager windowManager;

    public FloatWindow(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public final boolean isShown() {
        View contentView = getContentView();
        return contentView != null && contentView.isShown();
    }

    public final void addToWindowManager() {
        View contentView = getContentView();
        if (contentView != null) {
            // The add is skipped when the view is already shown; a failed add is swallowed, which
            // leaves isShown false.
            if (!contentView.isShown()) {
                try {
                    windowManager.addView(contentView, createLayoutParams());
                } catch (Exception e) {
                    // ignore
                }

            }
        }
    }

    public final void removeFromWindowManager() {
        View contentView = getContentView();
        if (contentView != null) {
            try {
                // Removes synchronously; the exception thrown for a view that is not attached is
                // swallowed, so a repeated removal does nothing.
                windowManager.removeViewImmediate(contentView);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    protected abstract View getContentView();

    protected abstract WindowManager.LayoutParams createLayoutParams();

}
