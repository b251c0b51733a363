/*
 * Draws a timed loading overlay over a half-transparent white wash. For the first 80% of the run,
 * a colored arc sweeps clockwise from the top over a white ring. For the rest, a transparent
 * circle grows from the center until the wash is gone. No timing is kept here: each draw reads
 * startTime and duration from the shared DrawableAnimController and calls invalidateSelf to
 * request the next frame, until the elapsed time reaches the duration.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CircleLoadingDrawable extends Drawable {

    /**
     * DrawableAnimController also uses this tag for its log output.
     */
    static final String TAG = CircleLoadingDrawable.class.getSimpleName();
    private RectF arcBounds;
    private final Paint ringPaint;
    private final Paint progressPaint;
    private final Paint clearPaint;

    private DrawableAnimController animator;

    /**
     * Only the two-argument constructor calls this, so an instance is always given its controller
     * before it is returned.
     */
    private CircleLoadingDrawable(Context context) {
        ringPaint = new Paint();
        progressPaint = new Paint();
        clearPaint = new Paint();
        arcBounds = new RectF();

        // Both stroke paints share this width, so the progress arc exactly covers the white ring
        // beneath it.
        float strokeWidth = CommonUtils2.dip2px(context, 5);
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        progressPaint.setColor(0xFF714DF6);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        // With CLEAR, whatever this paint draws becomes fully transparent; the second phase
        // depends on this to punch a hole in the wash.
        clearPaint.setColor(0x0);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.FILL);
    }

    CircleLoadingDrawable(Context context, DrawableAnimController animator) {
        this(context);
        this.animator = animator;
    }

    @Override
    public void draw(Canvas canvas) {
        // Before startAnim runs, startTime and duration are both 0, so elapsed is at least 0 and
        // nothing is drawn. The same return also ends the self-invalidation loop once the run is
        // over.
        long elapsed = System.currentTimeMillis() - animator.startTime;
        if (elapsed >= animator.duration)
            return;
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Ratio stays in [0, 1) here. For example, duration 1000 ms and 400 ms elapsed give 0.4,
        // so the arc sweeps 360 * 0.4 / 0.8 = 180 degrees.
        float ratio = (float) (System.currentTimeMillis() - animator.startTime) / animator.duration;
        // first 80%: progress ring; rest: an expanding transparent circle clears the overlay
        if (ratio < 0.8f) {
            // The ring's bounding box is a centered box half the canvas size. A 400x300 canvas
            // gives left 100, right 300, top 75, bottom 225 (integer division).
            int lineWidth = width / 2, lineHeight = height / 2;
            arcBounds.left = (width - lineWidth) / 2;
            arcBounds.right = (width + lineWidth) / 2;
            arcBounds.top = (height - lineHeight) / 2;
            arcBounds.bottom = (height + lineHeight) / 2;
            canvas.drawColor(0x7FFFFFFF);
            canvas.drawArc(arcBounds, 0, 360, false, ringPaint);
            canvas.drawArc(arcBounds, -90, 360 * (ratio / 0.8f), false, progressPaint);
        } else {
            // The offscreen layer keeps the CLEAR circle from erasing the wash only; it does not
            // cut through content already drawn under this drawable.
            int count = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawColor(0x7FFFFFFF);
            // The radius reaches half the diagonal as the ratio nears 1. For 400x300 that is
            // sqrt(40000 + 22500) = 250, and a ratio of 0.9 gives about 125. The divisor is the
            // remaining span of about 0.2.
            canvas.drawCircle(width / 2, height / 2,
                    (float) (Math.sqrt(width * width / 4 + height * height / 4) * ((ratio - 0.8f) / 0.19999999f)), clearPaint);
            canvas.restoreToCount(count);
        }

        // Redrawing unconditionally keeps the animation running without a separate timer.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
