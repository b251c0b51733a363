/*
 * Drives each animation frame: the animated float becomes the layout's integer scrollY, and its
 * unrounded fraction of pageHeight goes to the scroll callback.
 */
package unnamed;

import android.animation.ValueAnimator;

class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ScrollPageLayout layout;

    ScrollUpdateListener(ScrollPageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float currentY = (float) animation.getAnimatedValue();
        // The cast truncates, e.g. 959.7 becomes 959.
        layout.scrollTo(0, (int) currentY);
        layout.scrollCallback.onScrollYChange(currentY * 1.0f / layout.pageHeight);
    }
}
