/*
 * Extends CommonCheckBox1 by inserting a TextView before its existing children and routing every
 * text setter to that label. The label colour follows the checked state through setChecked.
 * Initial text comes from the XML attributes via AttributeTextUtils. setCheckBoxVisibility only
 * adjusts the label's margin and colour; it does not hide or show any view.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo360.mobilesafe.ui.common.checkbox.CommonCheckBox1;

import info.cloneapp.mochat.in.goast.R;

public class LabeledCheckBox extends CommonCheckBox1 {

    private TextView label;
    private int checkedColor;
    private int uncheckedColor;

    public LabeledCheckBox(Context context) {
        this(context, null);
    }

    public LabeledCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        label = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = CommonUtils2.dip2px(getContext(), 9);
        lp.gravity = Gravity.CENTER_VERTICAL;
        // These LinearLayout.LayoutParams are cast back in setCheckBoxVisibility, so replacing
        // them with another params type would break that method.
        label.setLayoutParams(lp);

        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bv));

        // Index 0 places the label ahead of whatever the superclass already added.
        addView(label, 0);

        checkedColor = getResources().getColor(R.color.av);
        uncheckedColor = getResources().getColor(R.color.aw);

        // Sets the starting colour from the current state, because setChecked is not called during
        // construction.
        setTextColor(isChecked() ? checkedColor : uncheckedColor);

        String text = AttributeTextUtils.getTextFromAttrs(context, attrs);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The colour is updated after super.setChecked, so it always matches the value just passed
        // in.
        label.setTextColor(checked ? checkedColor : uncheckedColor);

    }

    @Override
    public void setText(CharSequence s) {
        label.setText(s);
        label.setContentDescription(s);
    }

    @Override
    public void setText(int resid) {
        // Unlike the CharSequence overload, this one leaves the content description unchanged.
        label.setText(resid);
    }

    @Override
    public void setTextColor(int color) {
        label.setTextColor(color);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        label.setTextColor(colors);
    }

    @Override
    public void setTextSize(int px) {
        // The int is taken as raw pixels, not sp.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setCheckBoxVisibility(int visibility) {
        // Hidden or gone drops the margin so the label sits flush, and forces the unchecked
        // colour. Showing restores the 9dp margin but not the colour, which the next setChecked
        // sets. requestLayout is needed because editing params in place does not trigger a layout
        // pass.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            ((LinearLayout.LayoutParams) label.getLayoutParams()).rightMargin = 0;
            label.requestLayout();
            setTextColor(uncheckedColor);
        } else {
            ((LinearLayout.LayoutParams) label.getLayoutParams()).rightMargin = CommonUtils2
                    .dip2px(getContext(), 9);
            label.requestLayout();
        }
    }
}
