/*
 * Draws a circular memory-clean animation: a grey-to-white ring, an inner disc and a rocket
 * bitmap. startAnim drives an ObjectAnimator on the "cleanState" property from 0 to 1, so
 * setCleanState is called each frame with the progress ratio. setCleanState uses the 0.7 and 0.9
 * thresholds to choose a mode, swap and re-centre the bitmap, update the optional status text, and
 * invalidate. onDraw then paints according to the mode. Memory is read once in init and once on
 * the first rising frame, and the difference gives the reported amount cleaned.
 */
package com.qihoo.magic.floatwin.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import java.util.Random;

import unnamed.FinishListener;
import unnamed.MemoryOptimizer;
import unnamed.RocketTrack;

public class RocketView extends View {
    private static final String LOG_TAG = RocketView.class.getSimpleName();
    /**
     * The inner disc is this many pixels narrower than the outer ring.
     */
    private int margin = 20;
    private Random random;
    private int circleColor;
    private int outerDiameter;
    private int innerDiameter;
    private Paint linePaint;
    private Paint circlePaint;
    private Paint gradientPaint;
    /**
     * Falling streaks drawn only in shaking mode; each one is respawned above the view once it
     * leaves the bottom.
     */
    private RocketTrack[] particles;
    private int initialMemory;
    ObjectAnimator animator;
    public static final int ANIMATION_MODE_SHAKING = 1;
    public static final int ANIMATION_MODE_RISING = 2;
    public static final int ANIMATION_MODE_NONE = 3;
    /**
     * Starts in NONE with risingOffset 0, so before any animation the normal bitmap is drawn
     * centred.
     */
    private int animationMode = ANIMATION_MODE_NONE;
    private Bitmap normalBitmap;
    private Bitmap shakingBitmap;
    private Bitmap risingBitmap;
    private Bitmap currentBitmap;
    private int bitmapX = 0;
    private int bitmapY = 0;
    private int risingOffset = 0;
    private float shakeThreshold = 0.7F;
    private float risingThreshold = 0.9F;

    private FinishListener animationListener;

    TextView statusText;
    /**
     * Stays -1 until the first rising frame captures the memory reading, so later rising frames
     * reuse that reading.
     */
    private int risingMemory = -1;

    public void setTextView(TextView tv) {
        statusText = tv;
    }

    public void setAnimationListener(FinishListener listener) {
        animationListener = listener;
    }

    public RocketView(Context context) {
        super(context);
        this.setWillNotDraw(false);
        init();
    }

    public RocketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
        init();
    }

    public void init() {
        linePaint = new Paint();
        circleColor = Color.WHITE;
        linePaint.setColor(circleColor);
        linePaint.setStrokeWidth(3);
        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setAntiAlias(true);
        gradientPaint = new Paint();
        random = new Random(System.currentTimeMillis());
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.j7);
        shakingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jr);
        risingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fe);
        currentBitmap = normalBitmap;
        outerDiameter = (int) getResources().getDimension(R.dimen.bj);
        innerDiameter = outerDiameter - margin;
        // Centres the bitmap in the square; for example, a 200 px diameter and a 120 px wide
        // bitmap give (200 - 120) / 2 = 40.
        bitmapX = (outerDiameter - currentBitmap.getWidth()) / 2;
        bitmapY = (outerDiameter - currentBitmap.getHeight()) / 2;
        particles = new RocketTrack[30];
        for (int index = 0; index < particles.length; index++) {
            particles[index] = getRandomPoint();
        }
        initialMemory = MemoryOptimizer.getInstance().getTotalMemMagic();
        try {
            // Forces software rendering from Lollipop on, so the clipPath and drawing in onDraw
            // are done in software.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            ;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = outerDiameter / 2;
        try {
            Path path = new Path();
            path.addCircle(center, center, center, Path.Direction.CW);
            // Clipping to the circle hides streaks and bitmap parts that fall outside the ring.
            canvas.clipPath(path);
        } catch (Exception e) {
        }
        // The gradient is rebuilt on every draw, fading from grey at the centre to white at the
        // edge.
        RadialGradient gradient = new RadialGradient(center, center,
                outerDiameter / 2, Color.parseColor("#696969"), Color.parseColor("#ffffff"), Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        canvas.drawCircle(center, center, outerDiameter / 2, gradientPaint);
        circlePaint.setColor(circleColor);
        canvas.drawCircle(center, center, innerDiameter / 2, circlePaint);
        switch (animationMode) {
            case ANIMATION_MODE_SHAKING:
                // nextInt(10) yields 0 to 9, so each jitter offset is between -4 and 5 pixels.
                int offsetX = 5 - random.nextInt(10);
                int offsetY = 5 - random.nextInt(10);
                canvas.drawBitmap(currentBitmap, bitmapX + offsetX, bitmapY + offsetY, null);
                // 变量声明
                RocketTrack particle;
                // 模型部分，中央圆形内粒子
                for (int index = 0; index < particles.length; index++) {
                    particle = particles[index];
                    if (particle.startY > outerDiameter) {
                        particle = getRandomPoint();
                        particles[index] = particle;
                    }
                    // Streaks move down 25 px per frame, and endX serves as the streak's length.
                    particle.startY = particle.startY + 25;
                    linePaint.setColor(particle.color);
                    canvas.drawLine(particle.startX, particle.startY,
                            particle.startX, particle.startY + particle.endX, linePaint);
                }
                break;
            case ANIMATION_MODE_RISING:
                canvas.drawBitmap(currentBitmap, bitmapX, bitmapY, null);
                break;
            case ANIMATION_MODE_NONE:
                int target = bitmapY + risingOffset;
                int startY = bitmapY;
                int endY = 0 - outerDiameter;
                // completion is the share of the distance from bitmapY up to one diameter above
                // the view that target has moved.
                float completion = ((float) (startY - target)) / ((float) (startY - endY));
                int alpha = (int) (255 * (1 - completion));
                int alpha2 = (int) (255 * completion);
                int alpha3 = (int) (255 * (1 - completion));
                canvas.drawBitmap(currentBitmap, bitmapX, target, null);
                // Re-enables clicks that startAnim turned off.
                setClickable(true);
                break;
            default:
                canvas.drawBitmap(currentBitmap, bitmapX, bitmapY, null);
        }
    }

    private RocketTrack getRandomPoint() {
        RocketTrack point = new RocketTrack(this, null);
        // Streaks start within the view's width and up to one diameter above its top, with lengths
        // from 20 to 69 px and a random white alpha from 0 to 254.
        point.startX = random.nextInt(outerDiameter);
        point.startY = 0 - random.nextInt(outerDiameter);
        point.endX = 20 + random.nextInt(50);
        point.color = Color.argb(random.nextInt(255), 0xFF, 0xFF, 0xFF);
        return point;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is cancelled before the bitmaps are recycled, so no further setCleanState
        // frame runs after detaching.
        if (animator != null) {
            animator.cancel();
        }
        if (normalBitmap != null) {
            normalBitmap.recycle();
            normalBitmap = null;
        }
        if (shakingBitmap != null) {
            shakingBitmap.recycle();
            shakingBitmap = null;
        }
        if (risingBitmap != null) {
            risingBitmap.recycle();
            risingBitmap = null;
        }
    }

    public void setCleanState(float ratio) {
        // Ratios below 0.7 shake with a red inner disc, ratios from 0.7 to below 0.9 show the
        // rising bitmap, and ratios from 0.9 up show the normal bitmap sliding into place.
        if (ratio < shakeThreshold) {
            animationMode = ANIMATION_MODE_SHAKING;
            circleColor = 0xFFFE5940;
            currentBitmap = shakingBitmap;
            bitmapX = (outerDiameter - currentBitmap.getWidth()) / 2;
            bitmapY = (outerDiameter - currentBitmap.getHeight()) / 2;
        } else if (ratio < risingThreshold) {
            animationMode = ANIMATION_MODE_RISING;
            circleColor = Color.WHITE;
            currentBitmap = risingBitmap;
            bitmapX = (outerDiameter - currentBitmap.getWidth()) / 2;
            bitmapY = (outerDiameter - currentBitmap.getHeight()) / 2;
            if (risingMemory < 0) {
                risingMemory = MemoryOptimizer.getInstance().getTotalMemMagic();
            }
            if (statusText != null) {
                // For example, readings of 512000 and 450000 give 62000 / 1024 = 60, which is
                // above 10, so the formatted string shows 60.
                int cleaned = (initialMemory - risingMemory) / 1024;
                if (cleaned > 10) {
                    statusText.setText(getResources().getString(R.string.bb, String.valueOf(cleaned)));
                } else {
                    statusText.setText(getResources().getString(R.string.bc));
                }
            }
        } else {
            animationMode = ANIMATION_MODE_NONE;
            circleColor = Color.WHITE;
            // Uses the previous bitmap's position and height before switching. At ratio 0.9 the
            // offset is one full bitmapY plus height, which puts a centred bitmap just below the
            // circle. At 1.0 it is 0, so the normal bitmap slides up into the centre.
            risingOffset = (int) (((1 - ratio) / 0.1F) * (bitmapY + currentBitmap.getHeight()));
            currentBitmap = normalBitmap;
            bitmapX = (outerDiameter - currentBitmap.getWidth()) / 2;
            bitmapY = (outerDiameter - currentBitmap.getHeight()) / 2;
            // The final text is shown only at exactly 1.0F, the animator's end value.
            if (statusText != null && 1.0F == ratio) {
                statusText.setText(getResources().getString(R.string.b6));
            }
        }
        invalidate();
    }

    public void startAnim(int ms) {
        // The animator is built once, so the duration from the first call stays in effect for
        // every later start.
        if (animator == null) {
            // The property name "cleanState" makes the animator call the public
            // setCleanState(float) by reflection.
            animator = ObjectAnimator.ofFloat(this, "cleanState", 0, 1.0F);
            animator.setDuration(ms);
        }
        animator.start();
        setClickable(false);
    }
}
