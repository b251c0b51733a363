/*
 * A FrameLayout that sizes itself to a 16:9 box as wide as the screen minus 10dp on each side,
 * ignoring the specs its parent passes, then measures its children against that box. The size is
 * worked out on the first measure and kept for the life of the view.
 */
package com.qihoo.magic.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import unnamed.CommonUtils2;


public class AdTemplateViewCharge extends FrameLayout {

    private Context context;

    /**
     * -1 means the size has not been computed yet.
     */
    private int cachedWidth = -1;
    private int cachedHeight = -1;
    public AdTemplateViewCharge(Context context) {
        this(context, null);
    }

    public AdTemplateViewCharge(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a screen 1080px wide where dip2px gives 30 yields width 1080 - 60 = 1020 and
        // height 1020 * 9 / 16 = 573, truncated by integer division.
        if (cachedWidth == -1) {
            int widthSize = context.getResources().getDisplayMetrics().widthPixels;
            widthSize -= CommonUtils2.dip2px(context, 10f) * 2;
            cachedWidth = widthSize;
            cachedHeight = widthSize * 9 / 16;
        }
        setMeasuredDimension(cachedWidth, cachedHeight);
        int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                View child = getChildAt(i);
                // The cast holds because FrameLayout gives its children FrameLayout.LayoutParams,
                // which extend MarginLayoutParams.
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidthSpec;

                // A match-parent child gets an exact spec of the cached box minus padding and
                // margins, clamped at 0.
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    int width = getMeasuredWidth();
                    width = Math.max(0, width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin);
                    childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                } else {
                    // Other children are measured against the parent's original spec, not the
                    // cached box.
                    childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                }

                int childHeightSpec;
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    int height = getMeasuredHeight();
                    height = Math.max(0, height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin);
                    childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                } else {
                    childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
                }
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }
}
