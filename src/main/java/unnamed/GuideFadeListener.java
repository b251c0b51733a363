/*
 * Follows the second view's scale-in. The view becomes visible as the animation starts. When it
 * ends, both bar columns start revealing over 400 ms, and a GuideStepRunnable is posted 400 ms
 * later to start the scale steps, so those begin about when the bars finish.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class GuideFadeListener implements Animation.AnimationListener {
    final GuideFragment owner;
    final View view;
    final Object tag;

    GuideFadeListener(GuideFragment owner, View view, Object tag) {
        this.owner = owner;
        this.view = view;
        this.tag = tag;
    }

    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(Animation animation) {
        this.owner.animateLeftBars(0, 400L, this.tag);
        this.owner.animateRightBars(0, 400L, this.tag);
        this.owner.rootView.postDelayed(new GuideStepRunnable(this), 400L);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
