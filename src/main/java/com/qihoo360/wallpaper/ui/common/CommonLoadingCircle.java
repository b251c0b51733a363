/*
 * An image that spins endlessly about its own center while it is visible and stops when hidden. A
 * single rotation animation is built at construction and reused for every start.
 */
package com.qihoo360.wallpaper.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import info.cloneapp.mochat.in.goast.R;

import unnamed.NonBitmapScalingImageView;

public class CommonLoadingCircle extends NonBitmapScalingImageView {
    /**
     * One full turn every 1000 ms.
     */
    private final int duration = 1000;
    private RotateAnimation rotateAnimation;

    public CommonLoadingCircle(Context context) {
        super(context);
        initView();
    }

    public CommonLoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private final void initView() {
        // Keeps an image supplied through XML attributes; only an empty view gets the default
        // drawable.
        if (getDrawable() == null) {
            setImageResource(R.drawable.g1);
        }
        createAnimation();
        // Covers a view that is already visible when constructed. Later changes arrive through
        // onVisibilityChanged.
        if (getVisibility() == View.VISIBLE) {
           startLoading();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires when an ancestor's visibility changes; only changes to this
        // view itself start or stop the spin.
        if (this == changedView) {
            if (visibility == View.VISIBLE) {
                startLoading();
            }else {
                stopLoading();
            }
        }
    }

    public void startLoading(){
        // An attached animation makes getAnimation non-null, so repeated calls don't restart the
        // rotation from 0 degrees. clearAnimation in stopLoading detaches it so the next start
        // works.
        if (this.getAnimation() == null) {
        	this.startAnimation(rotateAnimation);
        }
    }

    public void stopLoading(){
        this.clearAnimation();
    }

    private void createAnimation(){
        // Pivot at 0.5 of the view's own width and height, which is its center.
        rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        // Linear timing keeps the speed constant, with no slow-down at each turn.
        rotateAnimation.setInterpolator(new LinearInterpolator());

        rotateAnimation.setDuration(duration);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

}
