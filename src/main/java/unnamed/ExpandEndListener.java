/*
 * Ends the height expansion of a LaunchAnimView: when the height ValueAnimator finishes, it fixes
 * the content container at full screen height, hides the footer and starts the slide-out stage.
 */
package unnamed;

import android.animation.Animator;
import android.util.DisplayMetrics;
import android.view.View;

class ExpandEndListener implements Animator.AnimatorListener {
    final LaunchAnimView owner;
    final DisplayMetrics metrics;

    ExpandEndListener(LaunchAnimView owner, DisplayMetrics displayMetrics) {
        this.owner = owner;
        this.metrics = displayMetrics;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The height is set from the display metrics so the container ends exactly at screen
        // height, whatever the last animated frame applied.
        owner.contentContainer.getLayoutParams().height = metrics.heightPixels;
        owner.footerContainer.setVisibility(View.GONE);
        owner.invalidate();

        owner.playSlideOutAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
