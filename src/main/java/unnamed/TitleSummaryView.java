/*
 * Vertical two-line label: a main text above an optional summary text, both single-line and
 * ellipsized at the end. The summary stays hidden until setSummaryText receives non-empty text,
 * and the other setters pass color, ellipsize, width and enabled state on to the children.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class TitleSummaryView extends LinearLayout {

    private MainTextView mainText;
    private SummaryTextView summaryText;

    public TitleSummaryView(Context context) {
        this(context, null);
    }

    public TitleSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 2dp gap under the main text only; the summary gets plain wrap-content params.
        lp.bottomMargin = CommonUtils2.dip2px(getContext(), 2);

        mainText = new MainTextView(getContext());
        summaryText = new SummaryTextView(getContext());

        mainText.setEllipsize(TextUtils.TruncateAt.END);
        summaryText.setEllipsize(TextUtils.TruncateAt.END);

        mainText.setSingleLine();
        summaryText.setSingleLine();

        // Hidden at first so a title alone is vertically centered without an empty second line
        // taking space.
        summaryText.setVisibility(View.GONE);

        addView(mainText, lp);
        addView(summaryText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void setSummaryText(CharSequence text) {
        // Null or empty text hides the summary; the text also becomes the content description for
        // accessibility.
        summaryText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        summaryText.setText(text);
        summaryText.setContentDescription(text);
    }

    public void setMainText(CharSequence text) {
        mainText.setText(text);
        // The text doubles as the content description for accessibility.
        mainText.setContentDescription(text);
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setSummaryTextColor(int colorId) {
        summaryText.setTextColor(getResources().getColor(colorId));
    }

    public void setSummaryEllipsize(TextUtils.TruncateAt at) {
        summaryText.setEllipsize(at);
    }

    public void setMainTextEllipsize(TextUtils.TruncateAt at) {
        mainText.setEllipsize(at);
    }

    public void setSummaryEms(int ems) {
        summaryText.setEms(ems);
    }

    /**
     * Both children get the same enabled state as this layout.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mainText.setEnabled(enabled);
        summaryText.setEnabled(enabled);
    }
}
