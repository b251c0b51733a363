/*
 * Listens to an animator in the expand guide. When the animator starts, it clears the padding on
 * two views and makes both visible. When it ends, it calls animateMorph on the owning fragment
 * with the stored token. Cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

final class DualViewAnimatorListener implements Animator.AnimatorListener {
    final ExpandGuideFragment owner;
    final View topView;
    final View bottomView;
    final Object tag;

    DualViewAnimatorListener(ExpandGuideFragment owner, View topView, View bottomView, Object tag) {
        this.owner = owner;
        this.topView = topView;
        this.bottomView = bottomView;
        this.tag = tag;
    }

    public void onAnimationStart(Animator animation) {
        topView.setPadding(0, 0, 0, 0);
        topView.setVisibility(View.VISIBLE);
        bottomView.setPadding(0, 0, 0, 0);
        bottomView.setVisibility(View.VISIBLE);
    }

    /**
     * A cancelled animator still calls onAnimationEnd, so animateMorph also runs after a cancel.
     */
    public void onAnimationEnd(Animator animation) {
        owner.animateMorph(tag);
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
