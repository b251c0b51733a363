/*
 * Advances the l8 bounce of ScaleGuideFragment: each step's end starts step + 1, and animateStep
 * ends the chain after the fourth row or on a stale token.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class ScaleStepListener implements Animation.AnimationListener{
    final ScaleGuideFragment owner;
    final int step;
    final View view;

    final Object token;

    ScaleStepListener(ScaleGuideFragment owner, int step, View view, Object token) {
        this.owner = owner;
        this.step = step;
        this.view = view;
        this.token = token;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Only step 0 makes the view visible and schedules animateSecond 200 ms after its start,
        // so lc scales in while the bounce continues.
        if (this.step != 0) {
            return;
        }
        this.view.setVisibility(View.VISIBLE);
        this.owner.rootView.postDelayed(new ScaleStepDelayTask(this), 200);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.animateStep(this.step + 1, this.token);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
