/*
 * Turns a horizontal drag on a LeftRippleImageView into a ripple. Touch-down enlarges the view to
 * its expanded size and records the start x. Each move sets the ripple radius to the horizontal
 * distance dragged. On release, a drag under 300 px shrinks the view back to 40 dp, and a longer
 * drag hands off to the view's handler, which finishes the ripple.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo.magic.view.LeftRippleImageView;

public class LeftRippleTouchListener implements View.OnTouchListener {
    final LeftRippleImageView rippleView;

    public LeftRippleTouchListener(LeftRippleImageView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Unlike the right-hand listener, there is no check of isRippling here, so a new
                // touch-down restarts the drag even while a ripple is still expanding.
                rippleView.isRippling = true;
                rippleView.downX = motionEvent.getX();
                ViewGroup.LayoutParams params = rippleView.getLayoutParams();
                params.width = (int) rippleView.expandedWidth;
                params.height = (int) rippleView.expandedHeight;
                rippleView.setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                // The 300 px cutoff decides between cancelling and completing. The radius stays as
                // the last move set it.
                if (rippleView.rippleRadius < 300) {
                    rippleView.isRippling = false;
                    ViewGroup.LayoutParams params1 = rippleView.getLayoutParams();
                    params1.width = CommonUtils2.dip2px(rippleView.getContext(), 40);
                    params1.height = CommonUtils2.dip2px(rippleView.getContext(), 40);
                    rippleView.setLayoutParams(params1);
                    rippleView.postInvalidate();
                } else {
                    rippleView.rippleHandler.sendEmptyMessage(1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // getX is relative to the view, so the radius is the absolute horizontal distance
                // from the touch-down point.
                rippleView.rippleRadius = Math.abs(motionEvent.getX() - rippleView.downX);
                rippleView.postInvalidate();
                break;
            default:
                break;
        }
        // Returning false leaves each event unconsumed, so the view's own onTouchEvent still
        // receives it.
        return false;
    }
}
