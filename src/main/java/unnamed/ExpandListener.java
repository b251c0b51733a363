/*
 * Animator listener used by ScaleGuideFragment.animateSlide: when the slide starts it clears both
 * views' padding and makes them visible, so ExpandUpdateListener's values apply from zero. End,
 * cancel and repeat do nothing, and no token is checked here.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

class ExpandListener implements Animator.AnimatorListener {
    final ScaleGuideFragment owner;
    final View first;
    final View second;

    ExpandListener(ScaleGuideFragment scaleGuideFragment, View view1, View view2) {
        owner = scaleGuideFragment;
        first = view1;
        second = view2;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        first.setPadding(0, 0, 0, 0);
        this.first.setVisibility(View.VISIBLE);
        second.setPadding(0, 0, 0, 0);
        this.second.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
