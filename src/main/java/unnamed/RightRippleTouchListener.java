/*
 * Turns a horizontal drag on a RightRippleImageView into a ripple. It measures with raw screen x,
 * so the radius stays correct while the view is resized during the drag. Touch-down, move and the
 * collapse branch of release all check or set isRippling. Release either collapses the view back
 * to 40 dp or lets the view's handler finish the ripple.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.qihoo.magic.view.RightRippleImageView;

public class RightRippleTouchListener implements View.OnTouchListener {
    final RightRippleImageView rippleView;

    public RightRippleTouchListener(RightRippleImageView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The guard ignores a new touch-down while a ripple is still running, so its start
                // point and size are not reset partway through.
                if (!rippleView.isRippling) {
                    rippleView.isRippling = true;
                    rippleView.downX = motionEvent.getRawX();
                    // The cast requires the view's parent to be a RelativeLayout; any other
                    // parent's params would throw ClassCastException here.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rippleView.getLayoutParams();
                    params.width = (int) rippleView.expandedWidth;
                    params.height = (int) rippleView.expandedHeight;
                    rippleView.setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Drags shorter than 300 px are cancelled. Longer ones hand off to the handler,
                // which keeps isRippling true until it finishes.
                if (rippleView.rippleRadius < 300) {
                    rippleView.isRippling = false;
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rippleView.getLayoutParams();
                    params1.width = CommonUtils2.dip2px(rippleView.getContext(), 40);
                    params1.height = CommonUtils2.dip2px(rippleView.getContext(), 40);
                    rippleView.setLayoutParams(params1);
                    rippleView.postInvalidate();
                    // Resetting the start x means a stray move before the next touch-down measures
                    // from 0.
                    rippleView.downX = 0;
                } else {
                    rippleView.rippleHandler.sendEmptyMessage(1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless a drag is active, so the radius does not change after a
                // cancel or a finished ripple.
                if (rippleView.isRippling) {
                    rippleView.rippleRadius = Math.abs(motionEvent.getRawX() - rippleView.downX);
                    rippleView.postInvalidate();
                }
                break;

            default:
                break;
        }
        // Returning false lets the view's own onTouchEvent see each event too.
        return false;
    }
}
