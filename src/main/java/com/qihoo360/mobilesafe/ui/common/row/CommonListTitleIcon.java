/*
 * Builds a list header row in code: an icon at the top left, a title to its right, an underlined
 * right-side text that starts hidden, and a one-pixel view placed below the title. Layout rules
 * link these views by ids set just before each rule uses them. The title may come from XML
 * attribute text, and the setters later change the same child views.
 */
package com.qihoo360.mobilesafe.ui.common.row;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import unnamed.AttributeTextUtils;
import unnamed.CommonUtils2;

public class CommonListTitleIcon extends RelativeLayout {
    private TextView titleView;

    private TextView rightTextView;

    private ImageView iconView;

    public CommonListTitleIcon(Context context) {
        this(context, null);
    }

    /**
     * The constructor chain ends in the three-argument constructor with defStyle 0, so every path
     * runs initView.
     */
    public CommonListTitleIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonListTitleIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setContentDescription(title);
    }

    /**
     * color is a color resource id, not a color value, because it goes through
     * getResources().getColor. The same holds for setRightTextColor.
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(getResources().getColor(color));
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
        rightTextView.setContentDescription(text);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(getResources().getColor(color));
    }

    public void setRightTextVisible(boolean visible) {
        rightTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightClickListener(OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    private void initView(AttributeSet attrs) {
        setBackgroundColor(getResources().getColor(R.color.aa));

        iconView = new ImageView(getContext());
        iconView.setId(R.id.j);
        int lineSpace = CommonUtils2.dip2px(getContext(), 4);
        int rightMargin = CommonUtils2.dip2px(getContext(), 6);
        int topPadding = CommonUtils2.dip2px(getContext(), 12);
        // Bottom padding is one pixel less than the top; for example, a top of 36 px gives a
        // bottom of 35 px.
        int bottomPadding = topPadding - 1;
        int leftMargin = CommonUtils2.dip2px(getContext(), 15);
        int rightIconMargin = CommonUtils2.dip2px(getContext(), 18);
        RelativeLayout.LayoutParams iconLP = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The icon's top margin matches the title's top padding, so the icon lines up with the
        // title's first line rather than the row's center.
        iconLP.topMargin = topPadding;
        iconLP.leftMargin = leftMargin;
        iconLP.rightMargin = rightMargin;
        addView(iconView, iconLP);

        titleView = new TextView(getContext());
        titleView.setId(R.id.k);
        RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RIGHT_OF uses the icon id set above. The title's right margin reuses the left spacing
        // value.
        titleLP.addRule(RelativeLayout.RIGHT_OF, R.id.j);
        titleLP.rightMargin = leftMargin;
        titleView.setPadding(0, topPadding, 0, bottomPadding);
        titleView.setGravity(Gravity.TOP | Gravity.LEFT);
        titleView.setTextColor(getResources().getColor(R.color.av));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bv));
        // Adds lineSpace pixels of extra spacing with multiplier 1, so a wrapping title keeps
        // evenly spaced lines.
        titleView.setLineSpacing(lineSpace, 1);
        addView(titleView, titleLP);

        rightTextView = new TextView(getContext());
        rightTextView.setId(R.id.i);
        RelativeLayout.LayoutParams taskLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        taskLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        taskLP.addRule(RelativeLayout.CENTER_VERTICAL);
        taskLP.rightMargin = rightIconMargin;
        rightTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        rightTextView.setTextColor(getResources().getColor(R.color.af));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bv));
        // setFlags replaces all paint flags with only the underline flag, so the next line turns
        // anti-aliasing back on.
        rightTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rightTextView.getPaint().setAntiAlias(true);
        rightTextView.setLineSpacing(lineSpace, 1);
        addView(rightTextView, taskLP);
        // The right text stays hidden until setRightTextVisible(true) is called.
        rightTextView.setVisibility(GONE);

        View v = new View(getContext());
        v.setBackgroundResource(R.color.aa);
        // One raw pixel high and full width, placed below the title. It uses the same color
        // resource as the row background.
        LayoutParams vLp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        vLp.addRule(RelativeLayout.BELOW, R.id.k);
        addView(v, vLp);

        // Only non-empty attribute text is applied; otherwise the title stays blank.
        String text = AttributeTextUtils.getTextFromAttrs(getContext(), attrs);
        if (!TextUtils.isEmpty(text)) {
            setTitle(text);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Delegates unchanged, so the row's height follows its children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
