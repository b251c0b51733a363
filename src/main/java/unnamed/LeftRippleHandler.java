/*
 * Grows the ripple of a LeftRippleImageView after the finger is lifted. Each message with what ==
 * 1 widens the radius and schedules the next message, until the ripple covers the expanded view.
 * At that point the view's rippling flag is cleared and its listener is notified.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.magic.view.LeftRippleImageView;

public class LeftRippleHandler extends Handler {
    final LeftRippleImageView rippleView;

    public LeftRippleHandler(LeftRippleImageView rippleView) {
        this.rippleView = rippleView;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The limit is the expanded view's diagonal. For 300x400 that is 500, so a radius
            // starting at 300 needs four steps of 50 and the fifth message ends the ripple.
            if ((double) rippleView.rippleRadius < java.lang.Math.sqrt(rippleView.expandedHeight * rippleView.expandedHeight + rippleView.expandedWidth * rippleView.expandedWidth)) {
                rippleView.rippleRadius += 50;
                rippleView.postInvalidate();
                // A short 5 ms delay between steps makes the expansion look continuous.
                sendEmptyMessageDelayed(1, 5);
            } else {
                rippleView.isRippling = false;
                if (rippleView.rippleListener != null)
                    rippleView.rippleListener.onRippleOver();

            }
        }
    }
}
