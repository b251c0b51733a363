package unnamed;

import com.qihoo.magic.MainActivity;

/**
 * Home or recent apps while a clone is starting: the launching overlay is a window of its own,
 * so it is taken down here rather than left over the launcher.
 */
public class MainHomeKeyListener implements HomeKeyListener2 {
    final MainActivity activity;

    public MainHomeKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeKeyPressed() {
        removeLaunchingWindow();
    }

    @Override
    public void onRecentAppsPressed() {
        removeLaunchingWindow();
    }

    private void removeLaunchingWindow() {
        LaunchAnimView launchingView = MainActivity.getLaunchingFw(activity);
        if (launchingView != null) {
            DensityUtils.rmWin(activity, launchingView);
            MainActivity.setLaunchingFw(activity, null);
        }
    }
}
