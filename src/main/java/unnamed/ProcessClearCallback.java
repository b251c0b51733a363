package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.ICallbackClear;
import com.qihoo.cleandroid.sdk.processclear.ProcessClearActivity;

/**
 * Clear callback of the boost list. The finish page is opened by the clearing animation, so the
 * clear's own progress is only logged.
 */
public class ProcessClearCallback implements ICallbackClear {
    final ProcessClearActivity activity;

    public ProcessClearCallback(ProcessClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int max, String pkg, int pkgSize) {
        Logger.d(ProcessClearActivity.TAG, "clear " + progress + "/" + max + " " + pkg);
    }

    @Override
    public void onFinished(int code) {
        Logger.d(ProcessClearActivity.TAG, "clear finished " + code);
    }
}
