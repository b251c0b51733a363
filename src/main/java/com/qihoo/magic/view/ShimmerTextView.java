package com.qihoo.magic.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ShimmerHandler;

/**
 * Text with a band of light sweeping across it while shimmering. ShimmerHandler advances the band
 * a step every 60 ms and stops after step 500.
 */
public class ShimmerTextView extends TextView {
    private static final int STEP = 5;
    /** Steps one sweep across the text takes. */
    private static final int SWEEP_STEPS = 100;

    private final ShimmerHandler shimmerHandler = new ShimmerHandler(this);
    private final Matrix gradientMatrix = new Matrix();
    private LinearGradient gradient;
    private boolean shimmering;
    private int shimmerStep;

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getShimmerStep(ShimmerTextView view) {
        return view.shimmerStep;
    }

    public static boolean isShimmering(ShimmerTextView view) {
        return view.shimmering;
    }

    public static void advanceShimmer(ShimmerTextView view) {
        view.shimmerStep += STEP;
    }

    public static ShimmerHandler getShimmerHandler(ShimmerTextView view) {
        return view.shimmerHandler;
    }

    public void startShimmering() {
        if (shimmering) {
            return;
        }
        shimmering = true;
        shimmerStep = 0;
        shimmerHandler.removeMessages(1);
        shimmerHandler.sendEmptyMessage(1);
    }

    public void stopShimmering() {
        shimmering = false;
        shimmerHandler.removeMessages(1);
        getPaint().setShader(null);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int base = getCurrentTextColor();
        gradient = new LinearGradient(0, 0, w / 2f, 0, new int[]{base, Color.WHITE, base},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        if (shimmering && gradient != null) {
            int width = getWidth();
            // The band enters from the left edge and leaves at the right one, then starts over.
            float progress = (shimmerStep % SWEEP_STEPS) / (float) SWEEP_STEPS;
            gradientMatrix.setTranslate(-width / 2f + progress * width * 1.5f, 0);
            gradient.setLocalMatrix(gradientMatrix);
            getPaint().setShader(gradient);
        } else {
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
