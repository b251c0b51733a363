/*
 * Applies a starting layout to the expand guide's views when an animator starts. The first and
 * third views are shown and the second is hidden. The third view gets the frame's top padding, and
 * the animated view takes the frame's alpha, width and height. End, cancel and repeat are ignored.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

final class LayoutStateListener implements Animator.AnimatorListener {
    final ExpandGuideFragment owner;
    final View firstView;
    final View secondView;
    final View thirdView;
    final LayoutFrame frame;
    final View animatedView;

    LayoutStateListener(ExpandGuideFragment owner, View firstView, View secondView, View thirdView, LayoutFrame frame, View animatedView) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.frame = frame;
        this.animatedView = animatedView;
    }

    public void onAnimationStart(Animator animation) {
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.INVISIBLE);
        thirdView.setVisibility(View.VISIBLE);

        thirdView.setPadding(0, frame.paddingTop, 0, 0);
        animatedView.setAlpha(frame.alpha);
        // Width and height are written into the existing layout params without calling
        // setLayoutParams or requestLayout, so they take effect at the next layout pass.
        animatedView.getLayoutParams().width = frame.width;
        animatedView.getLayoutParams().height = frame.height;
    }

    public void onAnimationEnd(Animator animation) {}

    public void onAnimationCancel(Animator animation) {}

    public void onAnimationRepeat(Animator animation) {}
}
