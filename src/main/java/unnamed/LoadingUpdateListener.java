/*
 * Animator callback that copies each animated integer into LoadingDrawable.offsetX and invalidates
 * the drawable so it redraws the band at the new position.
 */
package unnamed;

import android.animation.ValueAnimator;

class LoadingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LoadingDrawable drawable;

    LoadingUpdateListener(LoadingDrawable loadingDrawable) {
        drawable = loadingDrawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast relies on the animator being built with ValueAnimator.ofInt, as startLoading
        // does.
        drawable.offsetX = ((Integer) animator.getAnimatedValue()).intValue();
        drawable.invalidateSelf();
    }
}
