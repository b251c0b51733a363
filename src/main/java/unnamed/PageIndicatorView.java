/*
 * Draws a row of rectangular page markers and paints the current page's marker differently. Count,
 * colors, marker size and gap come from styled attributes and can be changed later through
 * setters. Measurement asks for just enough width to fit all markers, and nothing is drawn when
 * there are fewer than two pages.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import info.cloneapp.mochat.in.goast.R;

public class PageIndicatorView extends View {
    public int curPageIndex;
    public int dotGap;
    public int dotSize;
    public final Paint normalPaint;
    public int pageCnt;
    public final Paint selectedPaint;

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalPaint = new Paint();
        selectedPaint = new Paint();
        // Attributes are read by position: 0 is the page count, 1 the normal color, 2 the marker
        // size, 3 the gap, and 4 the selected color. The selected color defaults to -1, which is
        // opaque white in ARGB.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PageIndexView, defStyleAttr, 0);
        pageCnt = array.getInt(0, 0);
        normalPaint.setColor(array.getColor(1, 0));
        selectedPaint.setColor(array.getColor(4, -1));
        dotSize = (int) array.getDimension(2, 0.0F);
        dotGap = (int) array.getDimension(3, 0.0F);
        array.recycle();
    }

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        // Three pages with size 10 and gap 5 give 3*10 + 2*5 = 40 px. Zero or one page asks for 0
        // width.
        if (pageCnt > 1)
            width = pageCnt * dotSize + (pageCnt - 1) * dotGap;
        // The desired height is 0, so the view is only visible when its height is given exactly or
        // an upper bound caps it at 0 otherwise.
        setMeasuredDimension(analyzeMeasuredDimen(width, widthMeasureSpec), analyzeMeasuredDimen(0, heightMeasureSpec));
    }

    /**
     * Resolves the size from the MeasureSpec mode. EXACTLY (1073741824) uses the given size,
     * AT_MOST (-2147483648) caps the desired size, and UNSPECIFIED (0) uses the desired size. Any
     * other mode yields 0.
     */
    public int analyzeMeasuredDimen(int desiredSize, int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        switch (mode) {
            default:
                return 0;

            case 1073741824:
                return size;

            case -2147483648:
                return Math.min(desiredSize, size);

            case 0:
                return desiredSize;
        }
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCnt <= 1) {
            return;
        }
        float height = canvas.getHeight();
        for (int i = 0; i < pageCnt; i++) {
            // Markers start at x = 0 rather than centered. With size 10 and gap 5, marker 2 starts
            // at 30 and each marker fills the full canvas height.
            float left = (dotSize + dotGap) * i;
            canvas.drawRect(left, 0.0F, left + (float) dotSize, height, i != curPageIndex ? normalPaint : selectedPaint);
        }

    }

    public void setPageCnt(int pageCnt) {
        if (pageCnt != this.pageCnt) {
            this.pageCnt = pageCnt;
            // A new layout pass is needed because the measured width depends on the page count.
            requestLayout();
            invalidate();
        }
    }

    public int getPageCnt() {
        return pageCnt;
    }

    public void setCurPageIndex(int index) {
        if (curPageIndex != index) {
            // Only a redraw is needed, since the size does not depend on the index. The index is
            // not range-checked; a value outside 0..pageCnt-1 leaves every marker in the normal
            // color.
            curPageIndex = index;
            invalidate();
        }
    }

    public int getCurPageIndex() {
        return curPageIndex;
    }
}
