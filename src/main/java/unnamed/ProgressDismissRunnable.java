package unnamed;

import com.qihoo.magic.MainActivity;

/**
 * 30 s after a launch began: a launch dialog still up is closed, which also lets the grid take
 * taps again.
 */
public class ProgressDismissRunnable implements Runnable {
    final MainActivity activity;

    public ProgressDismissRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialog dialog = MainActivity.getLaunchDialog(activity);
        if (dialog != null) {
            if (dialog.isShowing() && !activity.isFinishing()) {
                dialog.dismiss();
            }
            MainActivity.setLaunchDialog(activity, null);
        }
    }
}
