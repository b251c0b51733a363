/*
 * Per-frame update for ScaleGuideFragment.animateSlide that turns the animated int into padding,
 * pushing the two views apart diagonally.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import info.cloneapp.mochat.in.goast.R;

class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    final ScaleGuideFragment owner;

    final Object token;
    final View first;
    final View second;

    ExpandUpdateListener(ScaleGuideFragment scaleGuideFragment, Object token, View view1, View view2) {
        this.owner = scaleGuideFragment;
        this.token = token;
        this.first = view1;
        this.second = view2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Frames from a run that was restarted, or whose view was destroyed, change nothing.
        if (this.token != owner.rootView.getTag(R.id.e)) {
            return;
        }
        // The cast holds because the animator is built with ValueAnimator.ofInt; at value 50,
        // first gets right and bottom padding 50 and second gets left and top padding 50.
        int paddingValue = (Integer) valueAnimator.getAnimatedValue();
        first.setPadding(0, 0, paddingValue, paddingValue);
        second.setPadding(paddingValue, paddingValue, 0, 0);
        owner.rootView.requestLayout();
    }

}
