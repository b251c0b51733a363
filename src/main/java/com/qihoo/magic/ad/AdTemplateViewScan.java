/*
 * A FrameLayout that forces a 16:9 size, its width being the screen width less 30dp per side,
 * whatever its parent asks. It then measures each child against that size. The size is computed on
 * the first measure and reused afterwards.
 */
package com.qihoo.magic.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import unnamed.CommonUtils2;


public class AdTemplateViewScan extends FrameLayout {

    private Context context;
    /**
     * -1 marks the size as not yet computed.
     */
    private int cachedWidth = -1;
    private int cachedHeight = -1;

    public AdTemplateViewScan(Context context) {
        this(context, null);
    }

    public AdTemplateViewScan(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: on a 1080px wide screen, if dip2px gives 90, the width is 1080 - 180 = 900 and
        // the height is 900 * 9 / 16 = 506.
        if (cachedWidth == -1) {
            int widthSize = context.getResources().getDisplayMetrics().widthPixels;
            widthSize -= CommonUtils2.dip2px(context, 30f) * 2;
            cachedWidth = widthSize;
            cachedHeight = widthSize * 9 / 16;
        }
        setMeasuredDimension(cachedWidth, cachedHeight);
        int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                View child = getChildAt(i);
                // FrameLayout children carry FrameLayout.LayoutParams, a MarginLayoutParams
                // subclass, so this cast holds.
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidthSpec;

                // A match-parent child is made exactly the box size less padding and margins,
                // never below 0.
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    int width = getMeasuredWidth();
                    width = Math.max(0, width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin);
                    childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                } else {
                    // Children with other sizes are measured from the spec the parent passed in,
                    // not from the cached size.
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
