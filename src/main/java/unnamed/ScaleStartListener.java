/*
 * Listens to the l9 pop-in of ScaleGuideFragment: on start it shows the view and posts a
 * ScaleStartDelayTask 100 ms later to begin the l8 bounce; the token is checked only when
 * animateStep runs.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class ScaleStartListener implements Animation.AnimationListener{
    final ScaleGuideFragment owner;
    final View target;

    final Object token;

    ScaleStartListener(ScaleGuideFragment owner, View target, Object token) {
        this.owner = owner;
        this.target = target;
        this.token = token;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        target.setVisibility(View.VISIBLE);
        owner.rootView.postDelayed(new ScaleStartDelayTask(this), 100L);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
