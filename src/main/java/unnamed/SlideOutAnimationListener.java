package unnamed;

import android.view.animation.Animation;

/**
 * Forwards the end of a slide-out animation to the icon's slide-out listener.
 */
class SlideOutAnimationListener implements Animation.AnimationListener {
    final SlideIconView owner;

    SlideOutAnimationListener(SlideIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.slideOutEndListener != null) {
            owner.slideOutEndListener.onAnimationEnd();
        }
    }
}
