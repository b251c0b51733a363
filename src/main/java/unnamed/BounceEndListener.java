package unnamed;

import android.view.animation.Animation;

/**
 * Listener of the icon's bounce in the launch overlay. The bounce is replayed on every pass of
 * the panel loop (LaunchAnimListener) and leaves no state behind, so its end needs no step.
 */
class BounceEndListener implements Animation.AnimationListener {
    final LaunchAnimView owner;

    BounceEndListener(LaunchAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
