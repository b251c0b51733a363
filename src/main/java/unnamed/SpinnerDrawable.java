package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import info.cloneapp.mochat.in.goast.R;

/**
 * The boost shortcut's ring. Its level (0 to 100) is animated to a target; the mode says what the
 * level draws: SCALE grows the ring, ROTATE spins an arc on it, BOUNCE grows it with the
 * interpolator's overshoot. The listener hears every level and the end of each run.
 */
public class SpinnerDrawable extends android.graphics.drawable.Drawable {

    public enum AnimMode {
        SCALE, ROTATE, BOUNCE
    }

    private static final long SPIN_PERIOD = 800;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private AnimMode animMode = AnimMode.SCALE;
    private long duration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    private AnimationListener listener;
    private ValueAnimator animator;

    public SpinnerDrawable(Context context) {
        float stroke = CommonUtils2.dip2px(context, 3);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(context.getResources().getColor(R.color.boost_ring));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(context.getResources().getColor(R.color.boost_arc));
    }

    public void setAnimMode(AnimMode mode) {
        animMode = mode;
        invalidateSelf();
    }

    /**
     * Also applies to a run started just before, so a run can be given its settings after
     * setTargetLevel.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        if (animator != null && animator.isRunning()) {
            animator.setDuration(duration);
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (animator != null && animator.isRunning()) {
            animator.setInterpolator(interpolator);
        }
    }

    public void setProgressListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Animates the level from its current value to the target over the duration.
     */
    public void setTargetLevel(float target) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(getLevel(), target);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int level = Math.round((Float) animation.getAnimatedValue());
                setLevel(level);
                invalidateSelf();
                if (listener != null) {
                    listener.onLevelChanged(level);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected boolean onLevelChange(int level) {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float stroke = ringPaint.getStrokeWidth();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f - stroke;
        if (radius <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float fraction = getLevel() / 100f;
        if (animMode == AnimMode.ROTATE) {
            canvas.drawCircle(cx, cy, radius, ringPaint);
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float start = (SystemClock.uptimeMillis() % SPIN_PERIOD) * 360f / SPIN_PERIOD;
            canvas.drawArc(arcRect, start, 90, false, arcPaint);
        } else {
            // SCALE and BOUNCE: the ring's radius follows the level (past 100 while overshooting).
            canvas.drawCircle(cx, cy, Math.max(0, radius * fraction), ringPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        ringPaint.setAlpha(alpha);
        arcPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ringPaint.setColorFilter(colorFilter);
        arcPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
