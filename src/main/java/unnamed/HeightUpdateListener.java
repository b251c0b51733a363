/*
 * Applies each frame of the height ValueAnimator to contentContainer's layout params.
 * requestLayout is needed because changing the params alone does not trigger a new layout pass.
 */
package unnamed;

import android.animation.ValueAnimator;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LaunchAnimView owner;

    HeightUpdateListener(LaunchAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.contentContainer.getLayoutParams().height = (int)animation.getAnimatedValue();
        owner.contentContainer.requestLayout();
    }
}
