package unnamed;

import com.qihoo.magic.MainActivity;

/**
 * First start from the guide with nothing picked: points at the add button.
 */
public class DelayedInitRunnable implements Runnable {
    final MainActivity activity;

    public DelayedInitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            MainActivity.showGuidePopup(activity);
        }
    }
}
