/*
 * Applies each interpolated LayoutFrame to the expand guide's views. The frame's top padding
 * separates the top and bottom views, used as their bottom and top padding. Its width, height and
 * alpha go to the sized view, and then layout is requested on the root. Frames are ignored once
 * the root view's tag holds another token.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import info.cloneapp.mochat.in.goast.R;

final class SizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ExpandGuideFragment owner;
    final Object tag;
    final View topView;
    final View bottomView;
    final View sizedView;

    SizeUpdateListener(ExpandGuideFragment owner, Object tag, View topView, View bottomView, View sizedView) {
        this.owner = owner;
        this.tag = tag;
        this.topView = topView;
        this.bottomView = bottomView;
        this.sizedView = sizedView;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        if(tag == owner.rootView.getTag(R.id.e)) {
            // The animator must supply LayoutFrame values, for example through
            // LayoutFrameEvaluator. Because that evaluator returns one shared object, the fields
            // are applied right away rather than stored.
            LayoutFrame frame = (LayoutFrame)animator.getAnimatedValue();
            topView.setPadding(0, 0, 0, frame.paddingTop);
            bottomView.setPadding(0, frame.paddingTop, 0, 0);
            sizedView.getLayoutParams().width = frame.width;
            sizedView.getLayoutParams().height = frame.height;
            sizedView.setAlpha(frame.alpha);
            owner.rootView.requestLayout();
        }

    }
}
