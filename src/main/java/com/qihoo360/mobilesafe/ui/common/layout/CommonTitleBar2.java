/*
 * Builds a fixed-height title bar entirely in code: a back image at the left, a single-line title
 * to its right, and two IconButton slots at the right edge. icon2 sits against the parent's right
 * edge and icon1 is placed to its left. initView creates the children in that order because each
 * relative layout rule refers to a sibling id set just before it. The title text and both icon
 * drawables can come from XML attributes, and the public setters later change the same child
 * views. A back click calls the hosting Activity's onBackPressed unless another listener replaces
 * this one.
 */
package com.qihoo360.mobilesafe.ui.common.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import unnamed.IconButton;
import unnamed.AttributeTextUtils;
import unnamed.CommonUtils2;

public class CommonTitleBar2 extends RelativeLayout implements View.OnClickListener {
    private TextView titleView;

    private ImageView backButton;

    private IconButton icon1;
    private IconButton icon2;

    public CommonTitleBar2(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in initView, so every child view exists before any setter can be
     * called.
     */
    public CommonTitleBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * The same text is set as the content description, so accessibility services read the title.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setContentDescription(title);
    }

    public void setTitleViewCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Replaces this view as the back button's listener, so the default onBackPressed call in
     * onClick no longer runs.
     */
    public void setBackOnClickListener(OnClickListener onClickListener) {
        backButton.setOnClickListener(onClickListener);
    }

    public void setIcon1Drawable(Drawable drawable) {
        icon1.setIcon(drawable);
    }

    public void setIcon1DesCription(CharSequence des) {
        icon1.setDescription(des);
    }

    public View getIcon1View() {
        return icon1;
    }

    public View getIcon2View() {
        return icon2;
    }

    public void setIcon2Drawable(Drawable drawable) {
        icon2.setIcon(drawable);
    }

    public void setIcon2DesCription(CharSequence des) {
        icon2.setDescription(des);
    }

    public void setIcon1OnClickListener(OnClickListener onClickListener) {
        icon1.setOnClickListener(onClickListener);
    }

    public void setIcon2OnClickListener(OnClickListener onClickListener) {
        icon2.setOnClickListener(onClickListener);
    }

    /**
     * Hidden icons use INVISIBLE, so they still take up their width in the layout.
     */
    public void setRightIcon1Visible(boolean visible) {
        icon1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Because icon2 keeps its space when INVISIBLE, icon1, which is laid out LEFT_OF icon2, does
     * not move when icon2 is hidden.
     */
    public void setRightIcon2Visible(boolean visible) {
        icon2.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The back button uses GONE, so its space collapses when hidden. In either case the title's
     * padding is reset to dip2px(17) on the left and dip2px(48) on the right, replacing the zero
     * left padding set in initView.
     */
    public void setBackIconVisible(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleView.setPadding(CommonUtils2.dip2px(getContext(), 17), 0, CommonUtils2.dip2px(getContext(), 48), 0);
    }

    /**
     * Before API 17 the background is set through setBackgroundDrawable with a ColorDrawable
     * wrapping the color resource. From API 17 on, setBackgroundColor is used with the same
     * resource.
     */
    public void setBackgroundTransparent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ah)));
        } else {
            setBackgroundColor(getResources().getColor(R.color.ah));
        }
    }

    private void initView(AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.ag);

        backButton = new ImageView(getContext());
        backButton.setContentDescription(getResources().getString(R.string.hm));
        //这里设置左边距
        backButton.setPadding(CommonUtils2.dip2px(getContext(), 16), 0, CommonUtils2.dip2px(getContext(), 27), 0);
        // Two separate drawables are loaded from the same resource, so one can be the normal image
        // and the other, once mutated, the pressed image.
        Drawable background1 = getResources().getDrawable(R.drawable.f0);
        Drawable background2 = getResources().getDrawable(R.drawable.f0);
        // If either load returns null, the back button gets no image but still receives its
        // listener, id and layout.
        if ((background1 != null) && (background2 != null)) {
            // mutate gives this drawable its own state, so alpha 127 (about half of 255) dims only
            // the pressed image and not the normal one that shares the resource.
            Drawable drawable = background2.mutate();
            drawable.setAlpha(127);

            // A StateListDrawable uses the first entry whose state spec matches, so the pressed
            // entry must come first. The spec {0} matches any state and acts as the fallback.
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[] {
                android.R.attr.state_pressed
            }, drawable);
            bg.addState(new int[] {
                0
            }, background1);

            backButton.setImageDrawable(bg);
        }
        backButton.setOnClickListener(this);
        // The id must be set before the title's RIGHT_OF rule below references it.
        backButton.setId(R.id.l);
        RelativeLayout.LayoutParams backLP = getIconLayoutParams();
        backLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backLP.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(backButton, backLP);

        titleView = new TextView(getContext());
        titleView.setId(R.id.m);
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        titleView.setTextColor(getResources().getColor(R.color.ba));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bt));
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        // A right padding of dip2px(48) reserves space at the right end of the title.
        titleView.setPadding(0, 0, CommonUtils2.dip2px(getContext(), 48), 0);
        RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLP.addRule(RelativeLayout.RIGHT_OF, backButton.getId());
        titleLP.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(titleView, titleLP);

        icon1 = new IconButton(getContext());
        icon2 = new IconButton(getContext());

        // icon2 gets its id and is added first because icon1's LEFT_OF rule below needs that id.
        icon2.setId(R.id.n);
        RelativeLayout.LayoutParams icon2LP = getIconLayoutParams();
        icon2LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        icon2LP.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(icon2, icon2LP);

        RelativeLayout.LayoutParams icon1LP = getIconLayoutParams();
        icon1LP.addRule(RelativeLayout.LEFT_OF, icon2.getId());
        icon1LP.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(icon1, icon1LP);

        // The TypedArray is recycled at the end of this method, after both drawables have been
        // read.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.sysopti_pref);
        // Styleable indices of the two right-hand icon drawables
        Drawable icon1Image = ta.getDrawable(R.styleable.sysopti_pref_sysopti_icon1);
        Drawable icon2Image = ta.getDrawable(R.styleable.sysopti_pref_sysopti_icon2);
        // The title is set from XML only when the attribute text is non-empty; otherwise the
        // TextView starts blank.
        String text = AttributeTextUtils.getTextFromAttrs(getContext(), attrs);
        if (!TextUtils.isEmpty(text)) {
            setTitle(text);
        }
        // getDrawable returns null when an icon attribute is absent, and that null is still passed
        // to the icon.
        setIcon1Drawable(icon1Image);
        setIcon2Drawable(icon2Image);

        ta.recycle();
    }

    /**
     * Content width with full parent height, so each side image's clickable area spans the whole
     * bar height.
     */
    private RelativeLayout.LayoutParams getIconLayoutParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is replaced with an EXACTLY spec of the dimension resource, so
        // the bar always measures to that height whatever its layout_height says.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.c1), MeasureSpec.EXACTLY));
    }

    @Override
    public void onClick(View v) {
        // The click acts only when the view's context is an Activity; with any other context, such
        // as the application context, it does nothing.
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity)context).onBackPressed();
        }
    }
}
