/*
 * Listens to the lc scale-in of ScaleGuideFragment: on start it clears the view's padding and
 * shows it, and on end it posts a PaddingDelayTask 400 ms later, which runs animateSlide. No token
 * is checked here; animateSlide checks it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class PaddingListener implements Animation.AnimationListener{
    final ScaleGuideFragment owner;
    final View view;

    final Object token;

    PaddingListener(ScaleGuideFragment owner, View view, Object token) {
        this.owner = owner;
        this.view = view;
        this.token = token;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.view.setPadding(0, 0, 0, 0);
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.rootView.postDelayed(new PaddingDelayTask(this), 400L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
