// Part of the replacement for the clean SDK: its gradient progress bar view.
package com.qihoo.cleandroid.sdk.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat horizontal bar whose filled part fades from a light to the full shade of one colour.
 */
public class LinearGradientProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.rgb(0x53, 0x5f, 0x83);
    private int maxProgress = 100;
    private int progress;

    public LinearGradientProgressBar(Context context) {
        this(context, null);
    }

    public LinearGradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x22000000);
    }

    /**
     * The colour as its red, green and blue parts, e.g. {0x53, 0x5f, 0x83}.
     */
    public void setProgressColor(int[] rgb) {
        if (rgb != null && rgb.length >= 3) {
            color = Color.rgb(rgb[0], rgb[1], rgb[2]);
            invalidate();
        }
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        float filled = width * (float) progress / maxProgress;
        if (filled <= 0) {
            return;
        }
        int light = Color.argb(0x66, Color.red(color), Color.green(color), Color.blue(color));
        progressPaint.setShader(new LinearGradient(0, 0, filled, 0, light, color, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, filled, height, progressPaint);
    }
}
