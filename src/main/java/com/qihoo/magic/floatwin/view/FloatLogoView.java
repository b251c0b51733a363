/*
 * Provides a floating logo icon built on SlideIconView. Its one working behaviour is dimming its
 * drawable through setFaded; the memory, side and special-icon overrides are empty, so those calls
 * change nothing.
 */
package com.qihoo.magic.floatwin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import unnamed.SlideIconView;

public class FloatLogoView extends SlideIconView {
    private int lastX = 0;
    private int lastY = 0;

    public FloatLogoView(Context context) {
        super(context);
        initView();
    }

    public FloatLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void updateMemoryUsage(int memPercent) {
    }

    private void initView() {
    }

    @Override
    public void applySide(int side) {

    }

    @Override
    public void setFaded(boolean faded) {
        // Does nothing when no drawable is set.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // 127 is about half of the full alpha of 255.
            drawable.setAlpha(faded ? 127 : 255);
        }
    }

    @Override
    public void setOlympicIcon(Bitmap b) {
    }
}
