/*
 * Abstract content layer hosted inside FloatIconView. Subclasses create the slideIcon and
 * iconImage children in initViews, which the constructor calls, and report their edge width.
 * alignLeft and alignRight set mirrored gravities on the frame and on the icon image. Hide, fade,
 * memory and configuration calls are forwarded to slideIcon. On attach, the host window is forced
 * back to wrap-content size if its height was changed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

abstract class FloatContentView extends FrameLayout {

    protected Context context = null;
    protected SlideIconView slideIcon = null;
    protected ImageView iconImage = null;
    private WindowManager windowManager = null;
    private FloatIconView floatView = null;
    private FrameLayout.LayoutParams layoutParams;

    public FloatContentView(Context context, FloatIconView floatView) {
        super(context);
        this.context = context;
        this.floatView = floatView;
        // A view that was just constructed has no layout params, so the wrap-content fallback
        // below supplies them.
        this.layoutParams = (LayoutParams) getLayoutParams();

        if (layoutParams == null) {
            this.layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        // Runs from this constructor, before any subclass field initializers. initViews may rely
        // only on fields assigned above, such as context.
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        WindowManager.LayoutParams lp = floatView.getWindowLayoutParams();

        // The shared window params are rewritten only when the host window's height is no longer
        // wrap-content.
        if (lp.height != WindowManager.LayoutParams.WRAP_CONTENT) {
            resetLayoutParams();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Needs slideIcon and iconImage from initViews. The image gets the opposite horizontal gravity
     * to the frame, so against the left edge it sits at the top right.
     */
    public void alignLeft() {
        slideIcon.toLeft();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        setLayoutParams(layoutParams);

        LayoutParams iconP = (LayoutParams) iconImage.getLayoutParams();
        iconP.gravity = Gravity.TOP | Gravity.RIGHT;
        iconImage.setLayoutParams(iconP);
    }

    public void alignRight() {
        slideIcon.toRight();
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        setLayoutParams(layoutParams);

        LayoutParams iconP = (LayoutParams) iconImage.getLayoutParams();
        iconP.gravity = Gravity.TOP | Gravity.LEFT;
        iconImage.setLayoutParams(iconP);
    }

    public void hideToLeft() {
        slideIcon.toLeftMiddle();
    }

    public void hideToRight() {
        slideIcon.toRightMiddle();
    }

    public void fadeContent(boolean fade) {
        slideIcon.setFaded(fade);
    }

    /**
     * The only forwarder here that tolerates a null slideIcon.
     */
    public void updateMemory(int percent) {
        if (slideIcon != null) {
            slideIcon.updateMemoryUsage(percent);
        }
    }

    public void onTapped() {
    }

    public void handleConfigChanged(Configuration newConfig) {
        if (floatView != null) {
            WindowManager.LayoutParams layoutParams = floatView.getWindowLayoutParams();
            int x = layoutParams.x;
            int y = layoutParams.y;
            slideIcon.onConfigChanged(newConfig);
        }
    }

    /**
     * Edits the host's shared params object in place. Both dimensions become wrap-content, and
     * flags are replaced by FLAG_NOT_FOCUSABLE alone, which drops FLAG_ALT_FOCUSABLE_IM set by the
     * host. Any updateViewLayout failure is ignored.
     */
    private void resetLayoutParams() {
        WindowManager.LayoutParams layoutParams = this.floatView.getWindowLayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        try {
            windowManager.updateViewLayout(this.floatView, layoutParams);
        } catch (Exception e) {
        }
    }

    /**
     * Reached with null when the host handles its clear-icon message.
     */
    public void setIcon(Bitmap bitmap) {
        slideIcon.setOlympicIcon(bitmap);
    }

    protected abstract void initViews();

    public abstract int getSideWidth();

}
