package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.cleandroid.sdk.processclear.CleanDialogActivity;
import com.qihoo.cleandroid.sdk.view.CleanAnimationView;

/**
 * Drives the one-tap boost dialog. Message 1 starts the animation and the scan. Message 4 (sent
 * 3 s later) waits for the scan to end, starts the clear, waits for the clear to end and then
 * shows the result.
 */
public class CleanDialogHandler extends Handler {
    public static final int MSG_START = 1;
    public static final int MSG_FINISH = 4;
    private static final long RETRY_DELAY = 300;

    final CleanDialogActivity activity;
    private boolean clearStarted;

    public CleanDialogHandler(CleanDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        CleanAnimationView animationView = CleanDialogActivity.getAnimationView(activity);
        // The view is dropped once the result is shown; later messages do nothing.
        if (animationView == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_START:
                animationView.startAnim();
                activity.clearHelper.scan();
                break;
            case MSG_FINISH:
                if (!activity.clearHelper.isScanFinished()) {
                    sendEmptyMessageDelayed(MSG_FINISH, RETRY_DELAY);
                } else if (!clearStarted) {
                    clearStarted = true;
                    activity.clearHelper.clear();
                    sendEmptyMessageDelayed(MSG_FINISH, RETRY_DELAY);
                } else if (activity.clearFinished) {
                    CleanDialogActivity.showResult(activity);
                } else {
                    sendEmptyMessageDelayed(MSG_FINISH, RETRY_DELAY);
                }
                break;
            default:
                break;
        }
    }
}
