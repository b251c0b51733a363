/*
 * TextView that applies a fixed text color and a pixel text size from resources in both
 * constructors, so every instance starts with the same style.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

public class SummaryTextView extends TextView {

    public SummaryTextView(Context context) {
        this(context, null);
    }

    public SummaryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    private void initStyle() {
        setTextColor(getResources().getColor(R.color.aw));
        // The size is given in px because getDimensionPixelSize has already scaled it for density.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.bv));
    }
}
