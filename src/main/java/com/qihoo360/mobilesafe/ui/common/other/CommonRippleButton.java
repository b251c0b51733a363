/*
 * A Button that hands each touch event and each draw to a RippleHelper2 before its own handling.
 * The helper draws before super.onDraw, so the button's text is painted over the ripple. While the
 * helper reports a ripple in progress, a click goes to the helper and is reported as handled
 * instead of taking the normal click path.
 */
package com.qihoo360.mobilesafe.ui.common.other;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import unnamed.RippleHelper2;

/**
 * 
 * 点击按钮后有气泡效果的按钮
 * 
 */
public class CommonRippleButton extends Button {
    private final RippleHelper2 rippleHelper = new RippleHelper2(this);

    public CommonRippleButton(Context context) {
        this(context, null);
    }

    public CommonRippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRippleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        rippleHelper.onRippleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rippleHelper.onRippleDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        // In that case the method returns true without calling super.performClick.
        if (rippleHelper.isDrawRippleDrawing()) {
            rippleHelper.performClick();
            return true;
        } else {
            return super.performClick();
        }
    }

    public void setRoundRadius(float roundRadius) {
        rippleHelper.setRoundRadius(roundRadius);
    }

    public void releaseRipple() {
        rippleHelper.releaseRipple();
    }
}
