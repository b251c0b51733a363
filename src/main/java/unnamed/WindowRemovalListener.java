/*
 * Removes the launching overlay view from the window manager when its animation ends, so the
 * full-screen window added by showLaunchingFW does not stay on screen. Start and repeat events are
 * ignored.
 */
package unnamed;

import android.view.WindowManager;
import android.view.animation.Animation;

final class WindowRemovalListener implements Animation.AnimationListener {
    final WindowManager windowManager;
    final LaunchAnimView launchingView;

    WindowRemovalListener(WindowManager windowManager,
                          LaunchAnimView launchingView) {
        this.windowManager = windowManager;
        this.launchingView = launchingView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        WindowUtils.rmWin(windowManager, launchingView);
    }
}
