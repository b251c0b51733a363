/*
 * Runs the delayed stages of UpdateChecker: message 1 starts the silent check and message 2 the
 * download pass. It holds the checker only weakly, so messages become no-ops once the checker is
 * collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class UpdateMessageHandler extends Handler {
    final WeakReference ownerRef;

    /**
     * The Handler constructor without a Looper binds to the calling thread's Looper.
     */
    public UpdateMessageHandler(WeakReference ref) {
        ownerRef = ref;
    }

    @Override
    public void handleMessage(Message msg) {
        UpdateChecker owner = (UpdateChecker) ownerRef.get();
        if (owner == null)
            return;
        switch (msg.what) {
            case 1:
                // Pending copies of the same message are dropped, so queued repeats start the
                // stage only once.
                removeMessages(1);
                owner.startSilentCheck();
                break;
            case 2:
                removeMessages(2);
                owner.startDownloadCheck();
                break;
            default:
                break;
        }
    }
}
