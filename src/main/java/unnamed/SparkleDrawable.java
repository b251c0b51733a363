package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Draws the icons queued in IconManager flying into the centre (one PathIconAnimator each) until
 * every icon has been drawn.
 */
public class SparkleDrawable extends Drawable implements Runnable {
    private static final long FRAME_DELAY = 30;

    private final Context context;
    private boolean running;
    private boolean iconsReady;

    public SparkleDrawable(Context context) {
        this.context = context;
    }

    public void start() {
        running = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        invalidateSelf();
    }

    @Override
    public void run() {
        if (running) {
            invalidateSelf();
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        IconManager manager = IconManager.getInstance();
        if (!iconsReady) {
            // The animators work in the drawable's own coordinates, from (0, 0).
            float size = Math.min(bounds.width(), bounds.height());
            manager.initSingleIcon(context, bounds.width() / 2f, bounds.height() / 2f, size);
            iconsReady = manager.getSingleIcons() != null;
        }
        PathIconAnimator[] icons = manager.getSingleIcons();
        if (icons != null) {
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            for (PathIconAnimator icon : icons) {
                icon.drawSelf(canvas);
            }
            canvas.restore();
        }
        if (iconsReady && manager.isAllDrwanFinish()) {
            running = false;
            unscheduleSelf(this);
        }
    }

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
