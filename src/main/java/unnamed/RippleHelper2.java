package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch ripple for a host view: a circle spreads from the touch point under the host's content
 * (clipped to its rounded bounds), and a click that comes while it spreads is delivered once the
 * ripple is done (RippleClickRunnable).
 */
public class RippleHelper2 {
    private static final long DURATION = 300;
    private static final int RIPPLE_COLOR = 0x33000000;

    public final View hostView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Runnable clickRunnable;
    private float roundRadius;
    private boolean enabled = true;
    private boolean drawing;
    private boolean pressed;
    private boolean clickPending;
    private long startTime;
    private float x;
    private float y;

    public RippleHelper2(View host) {
        this.hostView = host;
        this.paint.setColor(RIPPLE_COLOR);
        this.clickRunnable = new RippleClickRunnable(this);
    }

    public void onRippleTouch(MotionEvent event) {
        if (!enabled) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearRipple();
                x = event.getX();
                y = event.getY();
                startTime = SystemClock.uptimeMillis();
                drawing = true;
                pressed = true;
                hostView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                hostView.invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                clearRipple();
                break;
            default:
                break;
        }
    }

    public void onRippleDraw(Canvas canvas) {
        if (!drawing) {
            return;
        }
        float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
        int width = hostView.getWidth();
        int height = hostView.getHeight();
        float maxRadius = (float) Math.sqrt(width * width + height * height);
        canvas.save();
        bounds.set(0, 0, width, height);
        clipPath.reset();
        clipPath.addRoundRect(bounds, roundRadius, roundRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        canvas.drawCircle(x, y, maxRadius * t, paint);
        canvas.restore();
        if (t < 1f) {
            hostView.postInvalidateOnAnimation();
        } else if (!pressed && !clickPending) {
            drawing = false;
            hostView.invalidate();
        }
    }

    public boolean isDrawRippleDrawing() {
        return drawing;
    }

    /** Delivers the host's click once the ripple has spread. */
    public void performClick() {
        if (clickPending) {
            return;
        }
        clickPending = true;
        long remaining = Math.max(0, DURATION - (SystemClock.uptimeMillis() - startTime));
        hostView.postDelayed(clickRunnable, remaining);
    }

    /** Ends the ripple before its pending click is delivered. */
    void finishRipple() {
        clickPending = false;
        drawing = false;
        hostView.invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** Drops the ripple and any pending click. */
    public void clearRipple() {
        hostView.removeCallbacks(clickRunnable);
        clickPending = false;
        drawing = false;
        hostView.invalidate();
    }

    public void disableRipple() {
        enabled = false;
        clearRipple();
    }

    public void releaseRipple() {
        clearRipple();
    }
}
