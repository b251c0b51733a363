package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

/**
 * List row of the clean screens: app icon, name, an optional summary line, a widget at the right
 * (given by the subclass) and a bottom divider.
 */
public abstract class IconRowView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView summaryView;
    private final View divider;
    private final int textLeft;

    public IconRowView(Context context, View rightView) {
        super(context);
        setOrientation(VERTICAL);
        int padding = CommonUtils2.dip2px(context, 16);
        int iconSize = CommonUtils2.dip2px(context, 40);
        textLeft = padding + iconSize + padding;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(CommonUtils2.dip2px(context, 64));
        row.setPadding(padding, 0, padding, 0);

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        row.addView(iconView, new LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setSingleLine();
        titleView.setTextColor(getResources().getColor(R.color.row_title_text));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(titleView);
        summaryView = new TextView(context);
        summaryView.setSingleLine();
        summaryView.setTextColor(getResources().getColor(R.color.row_summary_text));
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        summaryView.setVisibility(GONE);
        texts.addView(summaryView);
        LayoutParams textsLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        textsLp.leftMargin = padding;
        row.addView(texts, textsLp);

        // A focusable child would keep the ListView from reporting item clicks.
        rightView.setFocusable(false);
        row.addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.row_divider));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        setDividerLeftPadding(true);
    }

    public void setImageDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    public void setSummary(CharSequence summary) {
        summaryView.setText(summary);
        summaryView.setVisibility(summary == null ? GONE : VISIBLE);
    }

    /**
     * true starts the divider under the text; false draws it full width (the last row).
     */
    public void setDividerLeftPadding(boolean leftPadding) {
        LayoutParams lp = (LayoutParams) divider.getLayoutParams();
        lp.leftMargin = leftPadding ? textLeft : 0;
        divider.setLayoutParams(lp);
    }
}
