/*
 * Shrinks a TextView's text size one pixel at a time until the given string fits in the width left
 * after padding and a 10-pixel margin.
 */
package unnamed;

import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewUtils {

    public static void adjustTvTextSize(TextView tv, int maxRegionWidth, String str){
        int width = maxRegionWidth - tv.getPaddingLeft() - tv.getPaddingRight() - 10;
        if (width > 0) {
            float textSize;
            TextPaint paint;
            // Measures with a copy of the view's paint, so the view keeps its current size until
            // the final value is set in pixels.
            paint = new TextPaint(tv.getPaint());
            textSize = paint.getTextSize();
            while (paint.measureText(str) > width) {
                paint.setTextSize(--textSize);
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
