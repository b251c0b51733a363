/*
 * Listens to the content slide-out animation and calls finishLaunch when it ends, which hides the
 * view and reports the end to its external listener.
 */
package unnamed;

import android.view.animation.Animation;

class HideEndListener implements Animation.AnimationListener {
    final LaunchAnimView owner;

    HideEndListener(LaunchAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.finishLaunch();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
