package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Image under the crop frame of ClipImageLayout. The image can be dragged, pinched and
 * double-tapped (see ZoomDoubleTapListener), and always covers the frame. Scales are relative to
 * the smallest scale that covers the frame (1). clip() returns what the frame shows.
 */
public class CropImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /** Scale a double tap zooms to when the image is below it. */
    static float doubleTapScale = 2.0f;
    float maxScale = 4.0f;
    /** True while a ZoomAnimation runs. */
    boolean animating;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private int horizontalPadding;
    private float baseScale = 1f;
    private boolean initialized;
    private float lastX;
    private float lastY;
    private int lastPointerCount;
    private boolean dragging;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new ZoomDoubleTapListener(this));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHorizontalPadding(int padding) {
        this.horizontalPadding = padding;
        initialized = false;
        requestLayout();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initialized = false;
        if (getWidth() > 0) {
            initMatrix();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || !initialized) {
            initMatrix();
        }
    }

    /** Same frame as CropFrameView draws. */
    private Rect getFrame() {
        int width = getWidth();
        int height = getHeight();
        int innerWidth = width - 2 * horizontalPadding;
        int inset = (height - innerWidth * height / width) / 2;
        return new Rect(horizontalPadding, inset, width - horizontalPadding, height - inset);
    }

    private void initMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        Rect frame = getFrame();
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        baseScale = Math.max(frame.width() / (float) dw, frame.height() / (float) dh);
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - dw * baseScale) / 2f, (getHeight() - dh * baseScale) / 2f);
        setImageMatrix(matrix);
        initialized = true;
    }

    public final float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X] / baseScale;
    }

    /** Scales by factor around (px, py), kept between 1 and maxScale, and keeps the frame covered. */
    void zoomBy(float factor, float px, float py) {
        if (getDrawable() == null) {
            return;
        }
        float scale = getScale();
        float target = Math.max(1f, Math.min(maxScale, scale * factor));
        float applied = target / scale;
        matrix.postScale(applied, applied, px, py);
        keepFrameCovered();
        setImageMatrix(matrix);
    }

    private void keepFrameCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(image);
        Rect frame = getFrame();
        float dx = 0;
        float dy = 0;
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);

        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // A change in the number of fingers restarts the drag from the new centre.
        if (count != lastPointerCount) {
            dragging = false;
            lastX = x;
            lastY = y;
        }
        lastPointerCount = count;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (!dragging) {
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (dragging && getDrawable() != null && !animating) {
                    matrix.postTranslate(dx, dy);
                    keepFrameCovered();
                    setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!animating) {
            zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** The part of the image inside the frame, at screen resolution. */
    public Bitmap clip() {
        Rect frame = getFrame();
        Bitmap bitmap = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-frame.left, -frame.top);
        draw(canvas);
        return bitmap;
    }
}
