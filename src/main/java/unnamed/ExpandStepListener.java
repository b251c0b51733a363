/*
 * Drives the l8 bounce in ExpandGuideFragment one keyframe at a time: each step's end starts step
 * + 1, and animateStep stops the chain after the last row or on a stale token.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class ExpandStepListener implements Animation.AnimationListener {
    final ExpandGuideFragment owner;
    final int step;
    final View view;
    final Object token;

    ExpandStepListener(ExpandGuideFragment expandGuideFragment, int step, View view, Object token) {
        this.owner = expandGuideFragment;
        this.step = step;
        this.view = view;
        this.token = token;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Only step 0 shows the view and schedules animateThird 200 ms after its start, so lf
        // begins scaling while the bounce is still running.
        if (this.step != 0) {
            return;
        }
        this.view.setVisibility(View.VISIBLE);
        this.owner.rootView.postDelayed(new ExpandStepDelayTask(this), 200L);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.animateStep(this.step + 1, this.token);
    }


    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
