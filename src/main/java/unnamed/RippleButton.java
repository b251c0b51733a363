/*
 * A Button that draws a ripple through RippleHelper2. Every touch event goes to the helper before
 * normal dispatch, and the ripple is painted beneath the text. A click that arrives while the
 * ripple is animating is handed to the helper instead of running at once. The public methods
 * forward to the helper.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;

public class RippleButton extends Button {

    private final RippleHelper2 ripple;

    public RippleButton(Context context) {
        this(context, null);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
        ripple = new RippleHelper2(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper sees each event first, including events the button then consumes.
        ripple.onRippleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the ripple before super.onDraw puts it under the button's text.
        ripple.onRippleDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        // While the ripple is drawing, the click is deferred and reported as handled;
        // RippleClickRunnable later calls performClick again.
        if (ripple.isDrawRippleDrawing()) {
            ripple.performClick();
            return true;
        } else
            return super.performClick();
    }

    public void setRoundRadius(float roundRadius) {
        ripple.setRoundRadius(roundRadius);
    }

    public void disableRipple() {
        ripple.disableRipple();
    }

    public void releaseRipple() {
        ripple.releaseRipple();
    }
}
