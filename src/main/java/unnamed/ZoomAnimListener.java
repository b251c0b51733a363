/*
 * Links the icon zoom to the next stage. When the zoom starts, it schedules ExpandRunnable on the
 * owner after half the set's duration. When the zoom ends, it hides the zoomed view so the icon
 * does not reappear at its original size once the view animation stops.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

class ZoomAnimListener implements Animation.AnimationListener {
    final LaunchAnimView owner;
    final AnimationSet animSet;
    final View targetView;

    ZoomAnimListener(LaunchAnimView owner, AnimationSet animSet, View targetView) {
        this.owner = owner;
        this.animSet = animSet;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Half the set's duration is 250 ms of the 500 ms zoom, so the height expansion begins
        // while the icon is still scaling and fading.
        owner.postDelayed(new ExpandRunnable(ZoomAnimListener.this), animSet.getDuration() / 2);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        targetView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
