/*
 * Finishes the favor guide animation. It swaps the tip image, then installs the comment and rate
 * listeners read from the holder at that moment.
 */
package unnamed;

import android.view.animation.Animation;

import info.cloneapp.mochat.in.goast.R;

class GuideAnimListener implements Animation.AnimationListener {
    final GuideAnimRunnable runnable;

    GuideAnimListener(GuideAnimRunnable runnable) {
        super();
        this.runnable = runnable;
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * setOnClickListener(null) leaves a view unclickable, so a listener set after this point never
     * takes effect.
     */
    public void onAnimationEnd(Animation animation) {
        this.runnable.host.tipIcon.setImageResource(R.drawable.hc);
        this.runnable.host.commentView.setOnClickListener(this.runnable.host.commentGuideListener);
        this.runnable.host.rateView.setOnClickListener(this.runnable.host.rateGuideListener);

    }

    public void onAnimationRepeat(Animation animation) {
    }
}
