/*
 * Plays flip-in animations on a view. Both methods set rotationY to 180 and then animate it back
 * to 0 over 400 ms with an ObjectAnimator. startDefaultAnimation first runs a view-animation swing
 * sequence and delays the flip until that sequence has ended.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

public class FlipAnimations {

    public static void startDefaultAnimation(View rotateView) {
        rotateView.setRotationY(180);
        // Passing false lets each child rotation keep its own interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        // The pivot is the horizontal center of the top edge; the first step rotates from -90 to 0
        // degrees over 200 ms.
        RotateAnimation anim1 = new RotateAnimation(-90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim1.setDuration(200);
        anim1.setInterpolator(new AccelerateInterpolator());
        anim1.setStartOffset(0);
        animationSet.addAnimation(anim1);

        long offset = 200 + anim1.getStartOffset();
        int dir;
        // Adds four swing pairs of 400 ms each. The amplitude is 45/1.5^i (45, 30, 20 and about
        // 13.3 degrees) and dir alternates the side, so offset ends at 200 + 4*400 = 1800 ms.
        for (int i = 0; i < 4; i++) {
            dir = i%2 == 0 ? 1 : -1;
            float angle = (float)(45 / Math.pow(1.5, i));
            RotateAnimation anim2 = new RotateAnimation(0f, angle * dir, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
            anim2.setDuration(200);
            anim2.setInterpolator(new DecelerateInterpolator());
            anim2.setStartOffset(offset);
            animationSet.addAnimation(anim2);
            offset += anim2.getDuration();

            RotateAnimation anim3 = new RotateAnimation(0f, angle * -dir, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
            anim3.setDuration(200);
            anim3.setInterpolator(new AccelerateInterpolator());
            anim3.setStartOffset(offset);
            animationSet.addAnimation(anim3);
            offset += anim3.getDuration();
        }
        rotateView.startAnimation(animationSet);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator oa = ObjectAnimator.ofFloat(rotateView, View.ROTATION_Y, 0);
        animatorSet.playSequentially(oa);
        animatorSet.setDuration(400);
        // Starts the rotationY flip from 180 back to 0 once the swing sequence has ended, at 1800
        // ms.
        animatorSet.setStartDelay(offset);
        animatorSet.start();
    }

    public static void startCloneAppAnimation(View rotateView) {
        rotateView.setRotationY(180);
        AnimationSet animationSet = new AnimationSet(false);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator oa = ObjectAnimator.ofFloat(rotateView, View.ROTATION_Y, 0);
        animatorSet.playSequentially(oa);
        animatorSet.setDuration(400);
        animatorSet.setStartDelay(0);
        animatorSet.start();
    }
}
