package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.ICallbackClear;
import com.qihoo.cleandroid.sdk.processclear.CleanDialogActivity;

/**
 * Clear callback of the one-tap boost dialog: marks the clear as finished for the handler.
 */
public class CleanDialogClearCallback implements ICallbackClear {
    final CleanDialogActivity activity;

    public CleanDialogClearCallback(CleanDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int max, String pkg, int pkgSize) {
    }

    @Override
    public void onFinished(int code) {
        activity.clearFinished = true;
    }
}
