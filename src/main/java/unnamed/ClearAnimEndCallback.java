package unnamed;

import com.qihoo.cleandroid.sdk.processclear.ProcessClearActivity;

/**
 * End of the clearing animation: opens the finish page.
 */
public class ClearAnimEndCallback implements AnimationEndListener {
    final ProcessClearActivity activity;

    public ClearAnimEndCallback(ProcessClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        if (!activity.isFinishing()) {
            activity.showClearFinish();
        }
    }
}
