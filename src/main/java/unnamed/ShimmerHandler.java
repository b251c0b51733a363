/*
 * Runs a ShimmerTextView's shimmer animation on a timer. Each message with what == 1 advances the
 * effect by one step and reposts itself 60 ms later while the view reports it is shimmering. Once
 * the step reaches 500, the shimmer is stopped and the view is redrawn one last time.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.magic.view.ShimmerTextView;

public class ShimmerHandler extends Handler {
    final ShimmerTextView shimmerView;

    public ShimmerHandler(ShimmerTextView shimmerView) {
        this.shimmerView = shimmerView;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The step limit is checked first, so a finished shimmer is stopped even if the
                // flag is still set.
                if (ShimmerTextView.getShimmerStep(shimmerView) >= 500) {
                    shimmerView.stopShimmering();
                    shimmerView.invalidate();
                    break;
                }
                if (ShimmerTextView.isShimmering(shimmerView)) {
                    ShimmerTextView.advanceShimmer(shimmerView);
                    shimmerView.invalidate();
                    // The next tick goes through the view's own handler, which keeps one message
                    // chain per view.
                    ShimmerTextView.getShimmerHandler(shimmerView).sendEmptyMessageDelayed(1, 60);
                }
                break;
        }
    }
}
