/*
 * When its animation starts, clears the view's padding and makes the view visible. When the
 * animation ends, it posts a ViewRevealRunnable on the owner's root view, which calls animateSlide
 * with the same token 400 ms later.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ViewRevealListener implements Animation.AnimationListener {
    final ExpandGuideFragment owner;
    final View view;
    final Object tag;

    ViewRevealListener(ExpandGuideFragment owner, View view, Object tag) {
        this.owner = owner;
        this.view = view;
        this.tag = tag;
    }

    public void onAnimationStart(Animation animation) {
        view.setPadding(0, 0, 0, 0);
        view.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(Animation animation) {
        owner.rootView.postDelayed(new ViewRevealRunnable(this), 400L);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
