/*
 * On each animator frame, reads an Integer and uses it as the bottom padding of the top view and
 * the top padding of the bottom view. This pushes the two views apart by the same amount, after
 * which it requests layout of the root. Frames are ignored once the root view's tag no longer
 * holds this token.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import info.cloneapp.mochat.in.goast.R;

final class PaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ExpandGuideFragment owner;
    final Object tag;
    final View topView;
    final View bottomView;

    PaddingUpdateListener(ExpandGuideFragment owner, Object tag, View topView, View bottomView) {
        this.owner = owner;
        this.tag = tag;
        this.topView = topView;
        this.bottomView = bottomView;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        if(tag == owner.rootView.getTag(R.id.e)) {
            // The animator must produce Integer values, for example from ValueAnimator.ofInt. Any
            // other value type throws ClassCastException here.
            int paddingTop = ((Integer)animator.getAnimatedValue()).intValue();
            topView.setPadding(0, 0, 0, paddingTop);
            bottomView.setPadding(0, paddingTop, 0, 0);
            owner.rootView.requestLayout();
        }
    }
}
