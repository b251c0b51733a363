package unnamed;

import com.qihoo.cleandroid.sdk.view.CleanAnimationView;

/**
 * Shows the name of the app being scanned under the clean animation (posted to the UI thread).
 */
public class SetCleanTargetRunnable implements Runnable {
    final CleanAnimationView view;
    final String target;

    public SetCleanTargetRunnable(CleanAnimationView view, String target) {
        this.view = view;
        this.target = target;
    }

    @Override
    public void run() {
        view.targetText.setText(target);
    }
}
