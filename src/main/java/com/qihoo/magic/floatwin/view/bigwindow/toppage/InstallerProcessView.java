/*
 * Draws a circular progress ring over a half-transparent white fill. A full white track is drawn
 * first, then a purple arc that grows clockwise from twelve o'clock as setProcess is called with a
 * percentage. Paints are set up once in the constructor, and each redraw recomputes the arc bounds
 * from the canvas size.
 */
package com.qihoo.magic.floatwin.view.bigwindow.toppage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import unnamed.CommonUtils2;


public class InstallerProcessView extends View {
    private final Paint clearPaint = new Paint();
    private final Paint trackPaint = new Paint();
    private final Paint progressPaint = new Paint();

    private RectF arcRect = new RectF();

    private float progress = 0;
    Context context;

    public InstallerProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        // Both ring paints share this stroke width from CommonUtils2.dip2px, so the progress arc
        // exactly covers the track beneath it.
        float strokeWidth = CommonUtils2.dip2px(context, 5f);
        trackPaint.setColor(0xFFFFFFFF);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint.setColor(0xFF714DF6);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Stores the percentage as a fraction and requests a redraw, so 45 becomes 0.45. Values are
     * not clamped to 0–100.
     */
    public void setProcess(int progress) {
        this.progress = progress / 100f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int panelWidth = canvas.getWidth();
        int panelHeight = canvas.getHeight();
        // The arc box is centred and measures half the canvas width by half its height, using
        // integer division. On a 200 by 100 canvas it runs from (50, 25) to (150, 75).
        int paddingHeight = panelWidth / 2;
        int paddingWidth = panelHeight / 2;
        arcRect.left = (panelWidth - paddingHeight) / 2;
        arcRect.right = (panelWidth + paddingHeight) / 2;
        arcRect.top = (panelHeight - paddingWidth) / 2;
        arcRect.bottom = (panelHeight + paddingWidth) / 2;

        canvas.drawColor(0x7FFFFFFF);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        // Starting at -90 degrees puts the arc's start at the top. A progress of 0.45 sweeps 162
        // degrees clockwise over the track.
        canvas.drawArc(arcRect, -90, 360 * progress, false, progressPaint);
    }

}
