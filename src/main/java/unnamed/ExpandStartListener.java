/*
 * Listens to the l9 pop-in of ExpandGuideFragment: on start it makes the view visible and posts an
 * ExpandStartDelayTask to the root view 100 ms later, which begins the l8 bounce. It does no token
 * check itself; the token travels on to animateStep, which checks it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class ExpandStartListener implements Animation.AnimationListener {
    final ExpandGuideFragment owner;
    final View view;

    final Object token;

    ExpandStartListener(ExpandGuideFragment expandGuideFragment, View view, Object token) {
        this.owner = expandGuideFragment;
        this.view = view;
        this.token = token;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
        this.owner.rootView.postDelayed(new ExpandStartDelayTask(this), 100L);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
