/*
 * Grows a RightRippleImageView's ripple after release through self-reposting messages with what ==
 * 1. It stops once the radius covers the expanded view, then clears the rippling flag and notifies
 * the view's listener if one is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.magic.view.RightRippleImageView;

public class RightRippleHandler extends Handler {
    final RightRippleImageView rippleView;

    public RightRippleHandler(RightRippleImageView rippleView) {
        this.rippleView = rippleView;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The limit is the expanded diagonal. For a 200x150 expanded view that is 250, so a
            // radius starting at 300 stops on the first message with no growth at all.
            if (rippleView.rippleRadius < Math.sqrt(rippleView.expandedHeight * rippleView.expandedHeight + rippleView.expandedWidth * rippleView.expandedWidth)) {
                rippleView.rippleRadius += 50;
                rippleView.postInvalidate();
                // The 5 ms delay between 50 px steps sets the expansion speed.
                sendEmptyMessageDelayed(1, 5);
            } else {
                rippleView.isRippling = false;
                if (rippleView.rippleListener != null)
                    rippleView.rippleListener.onRippleOver();
            }
        }
    }
}
