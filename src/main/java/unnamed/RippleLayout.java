/*
 * A RelativeLayout with the same ripple wiring as RippleButton. Touches reach RippleHelper2 before
 * they are dispatched to children, and the ripple is painted before the layout's own drawing. A
 * click during an active ripple is deferred to the helper. It also exposes clearRipple.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RippleLayout extends RelativeLayout {

    private final RippleHelper2 ripple;

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this call the ripple would never be painted.
        setWillNotDraw(false);
        ripple = new RippleHelper2(this);
    }

    /**
     * The two-argument constructor does not chain to this one, so both repeat the same setup, and
     * a change must be made in both.
     */
    public RippleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        ripple = new RippleHelper2(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper sees each event, including ones a child later consumes.
        ripple.onRippleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ripple.onRippleDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        if (ripple.isDrawRippleDrawing()) {
            ripple.performClick();
            return true;
        } else
            return super.performClick();
    }

    public void clearRipple() {
        ripple.clearRipple();
    }

    public void disableRipple() {
        ripple.disableRipple();
    }

    public void releaseRipple() {
        ripple.releaseRipple();
    }
}
