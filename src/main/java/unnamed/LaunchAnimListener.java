/*
 * Drives the loop of the launch animation. When the enter animation starts, it shows both side
 * panels. When it ends, it either replays bounce and enter while loading is pending or keepAlive
 * is set, or hides the panels and starts the expand stage.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class LaunchAnimListener implements Animation.AnimationListener {
    final LaunchAnimView owner;

    LaunchAnimListener(LaunchAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.leftPanel.setVisibility(View.VISIBLE);
        owner.rightPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // keep looping while still loading, otherwise expand and reveal
        if (owner.loading.get() || owner.keepAlive) {
            owner.playBounceAnimation();
            owner.playEnterAnimation();
        } else {
            owner.leftPanel.setVisibility(View.GONE);
            owner.rightPanel.setVisibility(View.GONE);
            owner.playExpandAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
