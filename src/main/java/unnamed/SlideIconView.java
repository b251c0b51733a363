/*
 * Abstract ImageView that records which side of the floating icon it is on and can slide off and
 * back onto that edge. toLeft and toRight set the side, gravity and visibility, then call the
 * subclass's applySide; the middle variants only record the side and set visibility. slideOut and
 * slideIn run 200 ms translate animations chosen by side and track the slidOut flag. Attach and
 * configuration changes read that flag to restore the view. Subclasses supply applySide, fading
 * and memory display.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 可以边缘隐藏的悬浮窗
 *
 */
public abstract class SlideIconView extends ImageView {
    private static final String className = SlideIconView.class.getSimpleName();
    AnimationEndListener slideInEndListener = null;
    AnimationEndListener slideOutEndListener = null;
    protected int defaultGravity = Gravity.RIGHT | Gravity.BOTTOM;
    protected int side = -1;// 0 left, 1 right; 2 left middle, 3 right middle; 4 middle
    private boolean slidOut = false;
    private final Animation.AnimationListener slideInAnimListener = new SlideAnimationListener(this);
    private final Animation.AnimationListener slideOutAnimListener = new SlideOutAnimationListener(this);

    public SlideIconView(Context context) {
        super(context);
    }

    public SlideIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void toLeft() {
        side = 0;
        setVisibility(View.VISIBLE);
        // lp is null while the view has no parent; gravity is then skipped, but applySide still
        // runs.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        if (lp != null) {
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        }

        applySide(0);
    }

    public void toRight() {
        side = 1;
        setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        if (lp != null) {
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        }
        applySide(1);
    }

    public void toMiddle() {
        side = 4;
        setVisibility(View.VISIBLE);
    }

    public void toLeftMiddle() {
        side = 2;
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        setVisibility(View.INVISIBLE);
    }

    public void toRightMiddle() {
        side = 3;
        setVisibility(View.INVISIBLE);
    }

    public void slideOut() {

        Animation anim = null;
        // Only side 1 moves toward positive 1.0; every other side, including the middle ones,
        // moves toward -1.0. fillAfter keeps the end state. slidOut is set right away rather than
        // when the animation ends.
        if (side == 1) {
            anim = new ReversibleTranslateAnimation(0.0f, 1.0f);
        } else {
            anim = new ReversibleTranslateAnimation(0.0f, -1.0f);
        }

        anim.setDuration(200);
        anim.setFillAfter(true);
        anim.setAnimationListener(slideOutAnimListener);
        startAnimation(anim);

        slidOut = true;
    }

    //----------------------------------------
    // Subclass overrides
    //----------------------------------------
    public abstract void applySide(int side);
    //----------------------------------------

    public void slideIn() {
        Animation anim = null;
        if (side == 1) {
            anim = new ReversibleTranslateAnimation(1.0f, 0.0f);
        } else {
            anim = new ReversibleTranslateAnimation(-1.0f, 0.0f);
        }

        // The 200 ms start offset equals the slide-out duration.
        anim.setStartOffset(200);
        anim.setDuration(200);
        anim.setFillAfter(true);
        anim.setAnimationListener(slideInAnimListener);
        startAnimation(anim);

        slidOut = false;
    }

    public void setSlideInAnimationEndListener(AnimationEndListener listener) {
        slideInEndListener = listener;
    }

    public void setSlideOutAnimationEndListener(AnimationEndListener listener) {
        slideOutEndListener = listener;
    }

    public void onConfigChanged(Configuration newConfig) {
        // While shown and slid out, a configuration change hides the view with GONE. The next
        // attach makes it visible and snaps it back.
        if (isShown()) {
            if (slidOut) {
                setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        setVisibility(View.VISIBLE);

        // A zero-duration slide-in with fillAfter snaps a slid-out view back into place. No
        // listener is attached, so no end callback fires.
        if (slidOut) {
            Animation anim = null;

            if (side == 1) {
                anim = new ReversibleTranslateAnimation(1.0f, 0.0f);
            } else {
                anim = new ReversibleTranslateAnimation(-1.0f, 0.0f);
            }

            anim.setDuration(0);
            anim.setFillAfter(true);
            startAnimation(anim);

            slidOut = false;
        }
    }

    //----------------------------------------
    // Subclass overrides
    //---------------------------------------

    public void setOlympicIcon(Bitmap icon) {
    }

    public abstract void setFaded(boolean faded);

    public abstract void updateMemoryUsage(int percent);

}
