/*
 * Page indicator that draws one dot per page in a row. The current page's dot is filled with
 * selectedPaint and the rest with normalPaint.
 */
package com.qihoo.magic.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import unnamed.PageIndicatorView;

public class SplashPageIndexView extends PageIndicatorView {
    public SplashPageIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SplashPageIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashPageIndexView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn for a single page or none. Each dot's radius is half the canvas height.
        // Centres start half a height in and step by dotSize + dotGap, so height 20, dotSize 20
        // and gap 10 give centres at 10, 40 and 70.
        if (pageCnt > 1) {
            float y = canvas.getHeight();
            for (int i = 0; i < pageCnt; i++) {
                float x = y / 2f + (dotSize + dotGap) * i;
                canvas.drawCircle(x, y / 2f, y / 2f, i == curPageIndex ? selectedPaint : normalPaint);
            }
        }
    }
}
