package unnamed;

import android.content.Intent;

import com.qihoo.magic.MainActivity;

/**
 * The plugin manager's launch callback for clones started from the main screen: a cold launch
 * shows the launching overlay (ColdLaunchTask), the started activity closes it and reports the
 * time it took (ColdStartFinishTask). Both run on the UI thread.
 */
public class MainColdLaunchHandler extends IActivityCallback.Stub {
    final MainActivity activity;
    /** Prefix of the stopwatch key, followed by the package name. */
    final String launchTimeTag = "main_cold_launch_";

    public MainColdLaunchHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColdLaunch(boolean shouldLaunch, Intent intent) {
        activity.runOnUiThread(new ColdLaunchTask(this, shouldLaunch, intent));
    }

    @Override
    public void onActivityCreate() {
        activity.runOnUiThread(new ColdStartFinishTask(this));
    }
}
