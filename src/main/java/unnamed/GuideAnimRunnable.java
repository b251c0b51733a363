/*
 * Posted by FavorGuideHolder one second after construction, it slides the arrow 50 px left and up
 * over 200 ms.
 */
package unnamed;

import android.view.animation.TranslateAnimation;

class GuideAnimRunnable implements Runnable {
    final FavorGuideHolder host;

    GuideAnimRunnable(FavorGuideHolder host) {
        super();
        this.host = host;
    }

    public void run() {
        // The arguments are fromX, toX, fromY, toY in pixels. Without fillAfter, the arrow snaps
        // back when the animation ends.
        TranslateAnimation animation = new TranslateAnimation(0.0F, -50.0F, 0.0F, -50.0F);
        animation.setDuration(200L);
        animation.setAnimationListener(new GuideAnimListener(this));
        this.host.arrowIcon.startAnimation(animation);
    }
}
