/*
 * A frame layout that inflates its own layout, holds two image views and a text view, and on
 * startAnim spins the two images in opposite directions without end. setCleanTarget posts a
 * SetCleanTargetRunnable, built from this view and the target string, to the text view's message
 * queue, so it runs on the UI thread whichever thread calls it.
 */
package com.qihoo.cleandroid.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import unnamed.SetCleanTargetRunnable;

public class CleanAnimationView extends FrameLayout {

    public CleanAnimationView(Context context) {
        super(context);
        // Both constructors call initViews, so the child views exist before startAnim or
        // setCleanTarget use them.
        initViews();
    }

    public CleanAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TextView targetText;

    ImageView outerImage;

    ImageView innerImage;

    private void initViews() {
        inflate(getContext(), R.layout.c5, this);
        outerImage = (ImageView) findViewById(R.id.kk);
        innerImage = (ImageView) findViewById(R.id.kl);
        targetText = (TextView) findViewById(R.id.kn);
    }

    public void startAnim() {
        // Pivots at 0.5 relative to self turn the image about its own centre; one turn every 666
        // ms, restarting forever at a constant linear speed.
        RotateAnimation ra = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(666);
        ra.setRepeatMode(Animation.RESTART);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setInterpolator(new LinearInterpolator());

        outerImage.startAnimation(ra);

        // The negative end angle turns the inner image the other way and much slower, one turn per
        // 10,000 ms.
        RotateAnimation ra2 = new RotateAnimation(0, -359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra2.setDuration(10 * 1000);
        ra2.setRepeatMode(Animation.RESTART);
        ra2.setRepeatCount(Animation.INFINITE);
        ra2.setInterpolator(new LinearInterpolator());

        innerImage.startAnimation(ra2);
    }

    public void setCleanTarget(String target) {
        targetText.post(new SetCleanTargetRunnable(this, target));
    }
}
