/*
 * Shows a looping frame animation above a caption, inflated from a layout into a vertical,
 * centered LinearLayout. The caption comes from the XML attribute text and falls back to a string
 * resource when that text is empty. The animation runs only while both this view and its window
 * are visible: setVisibility and onWindowVisibilityChanged decide when it starts and stops. The
 * animating flag turns repeated start or stop calls into no-ops.
 */
package com.qihoo360.mobilesafe.ui.common.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import unnamed.AttributeTextUtils;

/**
 * 帧动画控件
 */
public class CommonLoadingAnim extends LinearLayout {

    private ImageView progressImage;

    private TextView titleText;

    private TextView txtSymbol;

    private final Context context;

    private final String text;

    private boolean animating;

    private AnimationDrawable animDrawable;

    public CommonLoadingAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        this.context = context;

        // The text is read before initView runs, because initView uses it to choose the caption.
        text = AttributeTextUtils.getTextFromAttrs(context, attrs);

        initView();
    }

    private void initView() {
        inflate(context, R.layout.b_, this);

        progressImage = (ImageView)findViewById(R.id.si);
        titleText = (TextView)findViewById(R.id.ig);
        txtSymbol = (TextView)findViewById(R.id.ij);

        if (TextUtils.isEmpty(text)) {
            titleText.setText(R.string.hk);
        } else {
            titleText.setText(text);
        }
    }

    /**
     * Width and height both take size, keeping the image square. The image must already have
     * layout params from the inflated layout.
     */
    public void setSize(int size) {
        ViewGroup.LayoutParams lp = progressImage.getLayoutParams();
        lp.width = size;
        lp.height = lp.width;
        progressImage.setLayoutParams(lp);
    }

    public void setText(int strId) {
        titleText.setText(strId);
    }

    public void setText(CharSequence str) {
        titleText.setText(str);
    }

    public void setTextAndSymbol(CharSequence str, boolean isShowSymbol) {
        setText(str);
        // The symbol view may be absent from the inflated layout, so a null lookup is tolerated.
        if (txtSymbol != null) {
            txtSymbol.setVisibility(isShowSymbol ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        final int thisVisibility = getVisibility();
        // Stops if either this view or its window is GONE or INVISIBLE. For example, a VISIBLE
        // view in an INVISIBLE window stops, and the animation starts only when both are VISIBLE.
        if ((thisVisibility == View.GONE) || (thisVisibility == View.INVISIBLE) || (visibility == View.GONE)
                || (visibility == View.INVISIBLE)) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }

    private void startAnimation() {
        if (!animating) {
            // The drawable is fetched once and cached, so it must be an AnimationDrawable on the
            // first start, and a later image change is not picked up.
            if (animDrawable == null) {
                animDrawable = (AnimationDrawable)progressImage.getDrawable();
            }
            animDrawable.start();
            animating = true;
        }
    }

    private void stopAnimation() {
        if (animating && (animDrawable != null)) {
            animDrawable.stop();
            animating = false;
        }
    }
}
