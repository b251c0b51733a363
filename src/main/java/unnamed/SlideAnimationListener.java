/*
 * Slide-in callback for SlideIconView. It makes the icon visible when the animation starts, and
 * when it ends it calls slideInEndListener if one is set at that moment.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {
    final SlideIconView owner;

    SlideAnimationListener(SlideIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.slideInEndListener != null) {
            owner.slideInEndListener.onAnimationEnd();
        }
    }

}
