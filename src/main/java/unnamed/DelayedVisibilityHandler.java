/*
 * Handler for the two timed codes from DelayedMessageTask. what=1 shows the image view. what=2
 * hides ToastOverlay's float view and shows its collapsed view, but only if the float view exists
 * and the layout is not gone.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class DelayedVisibilityHandler extends Handler {

    final ImageView imageView;

    final RelativeLayout layout;

    DelayedVisibilityHandler(ImageView imageView, RelativeLayout layout) {
        // The no-argument Handler constructor binds to the looper of the creating thread, and the
        // views are changed on that thread.
        super();
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any exception while switching views is swallowed, so a failed message changes nothing
        // further.
        try {
            if (msg.what == 1) {
                imageView.setVisibility(View.VISIBLE);
            } else if (msg.what == 2) {
                if (ToastOverlay.floatView != null
                        && layout.getVisibility() != View.GONE) {
                    ToastOverlay.floatView.setVisibility(View.GONE);
                    ToastOverlay.collapsedView.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
        }
    }

}
