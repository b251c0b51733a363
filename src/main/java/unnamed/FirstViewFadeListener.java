/*
 * Drives the first step of the guide chain. The view becomes visible as its scale-in begins. When
 * the animation ends, the owning GuideFragment starts the second view with the same token.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class FirstViewFadeListener implements Animation.AnimationListener {
    final GuideFragment owner;
    final View view;
    final Object tag;

    FirstViewFadeListener(GuideFragment owner, View view, Object tag) {
        this.owner = owner;
        this.view = view;
        this.tag = tag;
    }

    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(Animation animation) {
        this.owner.animateSecondView(this.tag);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
