package com.qihoo.magic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.CommonUtils2;
import unnamed.RightRippleCallback;
import unnamed.RightRippleHandler;
import unnamed.RightRippleTouchListener;

/**
 * The locker's camera shortcut at the bottom right. Pressing it grows the view to the expanded
 * size; dragging spreads a circle from the icon (radius = horizontal drag), and a long enough drag
 * lets the handler finish the circle and tell the listener.
 */
public class RightRippleImageView extends ImageView {
    public float rippleRadius;
    public float expandedWidth;
    public float expandedHeight;
    public boolean isRippling;
    public float downX;
    public RightRippleCallback rippleListener;
    public RightRippleHandler rippleHandler;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int iconSize;

    public RightRippleImageView(Context context) {
        super(context);
        init();
    }

    public RightRippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        iconSize = CommonUtils2.dip2px(getContext(), 40);
        expandedWidth = CommonUtils2.getScreenWidth(getContext());
        expandedHeight = CommonUtils2.getScreenHeight(getContext()) / 2f;
        ripplePaint.setColor(0x55FFFFFF);
        rippleHandler = new RightRippleHandler(this);
        setOnTouchListener(new RightRippleTouchListener(this));
    }

    public void setOnReppleOverListener(RightRippleCallback listener) {
        rippleListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The icon keeps its resting place at the bottom right while the view is expanded.
        float cx = getWidth() - iconSize / 2f;
        float cy = getHeight() - iconSize / 2f;
        if (isRippling && rippleRadius > 0) {
            canvas.drawCircle(cx, cy, rippleRadius, ripplePaint);
        }
        Drawable icon = getDrawable();
        if (icon != null) {
            icon.setBounds(getWidth() - iconSize, getHeight() - iconSize, getWidth(), getHeight());
            icon.draw(canvas);
        }
    }
}
