/*
 * Drawable that fills its canvas with a solid color and, while loading, sweeps a translucent
 * highlight band 180dp wide across it from left to right. startLoading builds the band and starts
 * a repeating ValueAnimator whose LoadingUpdateListener writes each frame's position into offsetX
 * and invalidates, which leads to draw. stopLoading cancels the animator and drops the band so
 * only the background remains. The animator is created once and reused across later start calls.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import info.cloneapp.mochat.in.goast.R;

public class LoadingDrawable extends Drawable {
    private Context context;
    private int backgroundColor;
    /**
     * Display width in px, captured once in the constructor and used to size the sweep range.
     */
    private int screenWidth;

    /**
     * Set by startLoading; until then stopLoading does nothing.
     */
    private boolean loading;

    private GradientDrawable gradient;
    /**
     * Left edge of the band in px, written by LoadingUpdateListener on each frame and read by
     * draw.
     */
    int offsetX;
    private ValueAnimator animator;

    public LoadingDrawable(Context context) {
        this.context = context;
        backgroundColor = this.context.getResources().getColor(R.color.ab);

        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        loading = false;
    }

    public void startLoading() {
        loading = true;
        // Transparent, then 0x99 alpha, then transparent again in the same color, so the band
        // fades out toward both of its edges.
        gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x003DB2F8, 0x993DB2F8, 0x003DB2F8});
        if (animator == null) {
            // The range starts the band fully left of the screen and ends it fully right of it: at
            // density 2 and width 1080 it runs from -360 to 1440 px over 2000 ms, linear,
            // restarting forever.
            animator = ValueAnimator
                    .ofInt(-CommonUtils2.dip2px(context, 180), screenWidth + CommonUtils2.dip2px(context, 180));
            animator.setDuration(2000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.addUpdateListener(new LoadingUpdateListener(this));
        }
        animator.start();
    }

    public void stopLoading() {
        if (loading) {
            if (animator != null) {
                animator.cancel();
            }
            // With the band cleared, the redraw requested by invalidateSelf shows only the
            // background.
            gradient = null;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int count = canvas.save();
        // drawColor fills the whole clip, not only getBounds().
        canvas.drawColor(backgroundColor);
        if (gradient != null) {
            // The band spans offsetX to offsetX + 180dp across and from 0 to the bounds' height
            // down.
            gradient.setBounds(offsetX, 0, offsetX + CommonUtils2.dip2px(context, 180), getBounds().height());
            gradient.draw(canvas);
        }
        canvas.restoreToCount(count);
    }

    /**
     * Alpha and color filters are ignored.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
