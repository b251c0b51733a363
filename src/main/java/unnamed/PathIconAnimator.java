/*
 * Draws one icon sliding along a curved path toward the centre point while shrinking, as one link
 * in a ring of animators. buildPath picks one of eight quadratic curves by type, and every curve
 * ends at the centre. drawSelf, called once per frame, runs a 25-frame cycle and takes a new icon
 * from the shared IconManager queue when it has none or at frame 25. At frame 5 it enables the
 * next animator, so the icons enter one after another. recyle frees the current bitmap and is also
 * called by IconManager.destroy.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import info.cloneapp.mochat.in.goast.R;

public class PathIconAnimator {
    private static final String TAG = PathIconAnimator.class.getSimpleName();
    private final Context context;
    private final int type;
    private final float centerX, centerY, size;
    private Path path;
    private PathMeasure pathMeasure;
    private Matrix matrix;
    private float[] position;
    private Paint paint;
    private float step;
    private float distance;
    private float iconSize;
    private float offset;
    private int halfWidth;
    private int halfHeight;
    private Bitmap bitmap;
    private int frame;
    private float pathLength;
    private PathIconAnimator next;
    /**
     * drawSelf does nothing until this is set, either on the ring's first animator or by the
     * previous animator at its frame 5.
     */
    boolean canBeDraw = false;
    /**
     * True from frame 25 unless a new bitmap was loaded on that frame; IconManager reads it to
     * decide when all drawing is over.
     */
    boolean drawnFinish = false;

    public PathIconAnimator(Context context, int type, float centerX, float centerY, float size) {
        this.context = context;
        this.type = type;
        this.centerX = centerX;
        this.centerY = centerY;
        this.size = size;

        init();

        buildPath();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);

        iconSize = context.getResources().getDimension(R.dimen.d6);

        // Half the gap between the half-size and the icon half-size; most paths start 2*offset
        // from the centre. E.g. size 400 and iconSize 80 give (200 - 40) / 2 = 80, so the start is
        // 160 px out.
        offset = (size / 2 - iconSize / 2) / 2;

        path = new Path();
        pathMeasure = new PathMeasure();
        matrix = new Matrix();
        position = new float[2];
    }

    public void setNext(PathIconAnimator next) {
        this.next = next;
    }

    public void setCanbeDraw(boolean b) {
        canBeDraw = b;
    }

    /**
     * Even types start on an axis (0 above, 2 right, 4 below, 6 left) and odd types on the
     * 45-degree diagonals between them, each curving to one side before reaching (centerX,
     * centerY). A type outside 0 to 7 leaves the path empty with length 0, so nothing is drawn.
     * The length is split into 25 steps, one per frame.
     */
    private void buildPath() {
        switch (type) {
            case 0:
                path.reset();
                path.moveTo(centerX, iconSize / 2);
                path.quadTo(centerX + offset, centerY - offset, centerX, centerY);
                break;
            case 1:
                path.reset();
                path.moveTo((float) (centerX + offset * 2 * Math.cos(Math.PI / 4)), (float) (centerY - offset * 2 * Math.sin(Math.PI / 4)));
                path.quadTo((float) (centerX + offset / Math.cos(Math.PI / 4)), centerY, centerX, centerY);
                break;
            case 2:
                path.reset();
                path.moveTo(centerX + offset * 2, centerY);
                path.quadTo(centerX + offset, centerY + offset, centerX, centerY);
                break;
            case 3:
                path.reset();
                path.moveTo((float) (centerX + offset * 2 * Math.cos(Math.PI / 4)), (float) (centerY + offset * 2 * Math.cos(Math.PI / 4)));
                path.quadTo(centerX, (float) (centerY + offset / Math.cos(Math.PI / 4)), centerX, centerY);
                break;
            case 4:
                path.reset();
                path.moveTo(centerX, centerY + offset * 2);
                path.quadTo(centerX - offset, centerY + offset, centerX, centerY);
                break;
            case 5:
                path.reset();
                path.moveTo((float) (centerX - offset * 2 * Math.cos(Math.PI / 4)), (float) (centerY + offset * 2 * Math.sin(Math.PI / 4)));
                path.quadTo((float) (centerX - offset / Math.cos(Math.PI / 4)), centerY, centerX, centerY);
                break;
            case 6:
                path.reset();
                path.moveTo(iconSize / 2, centerY);
                path.quadTo(centerX - offset, centerY - offset, centerX, centerY);
                break;
            case 7:
                path.reset();
                path.moveTo((float) (centerX - offset * 2 * Math.cos(Math.PI / 4)), (float) (centerY - offset * 2 * Math.sin(Math.PI / 4)));
                path.quadTo(centerX, (float) (centerY - offset / Math.cos(Math.PI / 4)), centerX, centerY);
                break;
        }
        pathMeasure.setPath(path, false);
        pathLength = pathMeasure.getLength();
        step = pathLength / 25;
    }

    /**
     * 是否绘制完毕
     *
     * @return
     */
    public boolean isDrawnFinish() {
        return drawnFinish;
    }

    public void drawSelf(Canvas canvas) {
        if (!canBeDraw) {
            return;
        }
        if (drawnFinish) {
            return;
        }
        // Frame counts 1 to 25 per cycle; the call after 25 wraps to 0, which only happens when a
        // new icon cleared drawnFinish at frame 25.
        frame++;
        if (frame == 5) {
            if (next != null) {
                next.setCanbeDraw(true);
            }
        } else if (frame > 25) {
            frame = 0;
        }
        // Fraction of the cycle, e.g. frame 10 gives 0.4.
        float angle = frame * 1.0f / 25;

        drawnFinish = frame == 25;

        // Mid-cycle the current bitmap is kept; a new icon is taken only when there is none yet or
        // at frame 25 (angle 1), and only if the shared queue still has one.
        if (IconManager.getInstance().getIcons().isEmpty() || (bitmap != null && angle != 1)) {

        } else {
            // Frees the previous icon's scaled bitmap before replacing it.
            recyle();
            Drawable drawable = null;
            BitmapDrawable bitmapDrawable;
            // poll returns null if the queue emptied since the check; then no bitmap is set and
            // nothing is drawn this frame.
            try {
                drawable = IconManager.getInstance().poll();
                bitmapDrawable = (BitmapDrawable) drawable;
            } catch (Exception bse) {
                // not a BitmapDrawable: draw it into a bitmap instead
                bitmap = ShortcutUtil.drawableToBitmap(drawable);
                // A drawable that cannot be rendered skips this frame's drawing.
                if (bitmap == null) {
                    return;
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) iconSize, (int) iconSize, true);
                halfWidth = bitmap.getWidth() / 2;
                halfHeight = bitmap.getHeight() / 2;
                bitmapDrawable = null;
                drawable = null;
            }

            if (drawable != null) {
                bitmap = bitmapDrawable.getBitmap();
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                // Scaled to an iconSize square; the half sizes let the matrix centre it on the
                // path point.
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) iconSize, (int) iconSize, true);

                halfWidth = bitmap.getWidth() / 2;
                halfHeight = bitmap.getHeight() / 2;
            }

            // A new icon loaded at frame 25 cancels the finished state, so the cycle repeats with
            // it.
            if (bitmap != null) {
                drawnFinish = false;
            }
        }

        // Scale is (1 - angle) * 1.25 with this cap: frame 0 draws at 1.25x, frame 10 at 0.75x,
        // and frame 20 onward at 0.25x.
        if (angle > 0.8) {
            angle = 0.8f;
        }
        // Distance lags by one frame: this call draws at the position stored by the previous call,
        // then stores step * frame. With length 250 (step 10), frame 3 draws at 20 and stores 30.
        if (distance < pathLength) {
            pathMeasure.getPosTan(distance, position, null);
            matrix.reset();
            // Puts the bitmap's centre on the path point; the canvas scale below pivots around
            // that same point.
            matrix.postTranslate(position[0] - halfWidth, position[1] - halfHeight);
            canvas.save();
            canvas.scale((1 - angle) * 1.25f, (1 - angle) * 1.25f, position[0], position[1]);
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, matrix, paint);
            }
            canvas.restore();
            distance = step * frame;
            // Frame 25 resets distance, so the next cycle starts from the path's beginning.
            if (frame == 25) {
                distance = 0;
            }
            return;
        }
        // Reached when distance is not below the path length, as with an empty path; restarts
        // without drawing.
        distance = 0;
    }

    public void recyle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
