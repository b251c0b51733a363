package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

/**
 * The main (title) line of TitleSummaryView.
 */
public class MainTextView extends TextView {

    public MainTextView(Context context) {
        this(context, null);
    }

    public MainTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(getResources().getColor(R.color.w_main_text));
    }
}
