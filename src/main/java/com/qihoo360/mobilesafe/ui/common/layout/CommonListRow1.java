package com.qihoo360.mobilesafe.ui.common.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

/**
 * Settings row: title, optional summary, an image at the right end, and a place (checkBoxHolder)
 * that subclasses may swap for a check box. The row itself is the click target.
 */
public class CommonListRow1 extends FrameLayout {
    protected TextView titleView;
    protected TextView subtitleView;
    protected ImageView imageRight;
    protected View checkBoxHolder;

    /** The title can come from android:text in the layout. */
    public CommonListRow1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        if (title != null) {
            titleView.setText(title);
        }
    }

    public CommonListRow1(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.common_list_row1, this);
        titleView = (TextView) findViewById(R.id.ib);
        subtitleView = (TextView) findViewById(R.id.ic);
        imageRight = (ImageView) findViewById(R.id.common_row_image_right);
        checkBoxHolder = findViewById(R.id.common_row_holder);
        setClickable(true);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setImageRight(int resId) {
        imageRight.setImageResource(resId);
        imageRight.setVisibility(VISIBLE);
    }

    /** null hides the image. */
    public void setImageRight(Drawable drawable) {
        imageRight.setImageDrawable(drawable);
        imageRight.setVisibility(drawable != null ? VISIBLE : GONE);
    }
}
