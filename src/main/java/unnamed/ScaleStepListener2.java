/*
 * Chains GuideFragment's scale steps: each step's end calls animateScaleStep with index + 1, so
 * the steps run back to back until the owner's bounds or token check ends the chain. Only step 0
 * makes the two views visible when it starts; later steps leave their visibility as it is.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ScaleStepListener2 implements Animation.AnimationListener {
    final GuideFragment owner;
    final int index;
    final View firstView;
    final View secondView;
    final Object tag;

    ScaleStepListener2(GuideFragment owner, int index, View firstView, View secondView, Object tag) {
        this.owner = owner;
        this.index = index;
        this.firstView = firstView;
        this.secondView = secondView;
        this.tag = tag;
    }

    public void onAnimationStart(Animation animation) {
        if(index == 0) {
            this.firstView.setVisibility(View.VISIBLE);
            this.secondView.setVisibility(View.VISIBLE);
        }

    }

    public void onAnimationEnd(Animation animation) {
        this.owner.animateScaleStep(this.index + 1, this.tag);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
