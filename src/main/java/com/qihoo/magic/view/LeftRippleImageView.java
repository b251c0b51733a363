package com.qihoo.magic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.CommonUtils2;
import unnamed.LeftRippleCallback;
import unnamed.LeftRippleHandler;
import unnamed.LeftRippleTouchListener;

/**
 * The locker's phone shortcut at the bottom left, mirror of RightRippleImageView. Pressing it grows
 * the view to the expanded size; dragging spreads a circle from the icon (radius = horizontal
 * drag), and a long enough drag lets the handler finish the circle and tell the listener.
 */
public class LeftRippleImageView extends ImageView {
    public float rippleRadius;
    public float expandedWidth;
    public float expandedHeight;
    public boolean isRippling;
    public float downX;
    public LeftRippleCallback rippleListener;
    public LeftRippleHandler rippleHandler;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int iconSize;

    public LeftRippleImageView(Context context) {
        super(context);
        init();
    }

    public LeftRippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        iconSize = CommonUtils2.dip2px(getContext(), 40);
        expandedWidth = CommonUtils2.getScreenWidth(getContext());
        expandedHeight = CommonUtils2.getScreenHeight(getContext()) / 2f;
        ripplePaint.setColor(0x55FFFFFF);
        rippleHandler = new LeftRippleHandler(this);
        setOnTouchListener(new LeftRippleTouchListener(this));
    }

    public void setOnReppleOverListener(LeftRippleCallback listener) {
        rippleListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The icon keeps its resting place at the bottom left while the view is expanded.
        float cx = iconSize / 2f;
        float cy = getHeight() - iconSize / 2f;
        if (isRippling && rippleRadius > 0) {
            canvas.drawCircle(cx, cy, rippleRadius, ripplePaint);
        }
        Drawable icon = getDrawable();
        if (icon != null) {
            icon.setBounds(0, getHeight() - iconSize, iconSize, getHeight());
            icon.draw(canvas);
        }
    }
}
