/*
 * Interpolates LayoutFrame values for a ValueAnimator. It blends each of the four fields by the
 * fraction, using the platform's int and float evaluators.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.TypeEvaluator;

final class LayoutFrameEvaluator implements TypeEvaluator {
    IntEvaluator intEvaluator = new IntEvaluator();
    FloatEvaluator floatEvaluator = new FloatEvaluator();
    /**
     * One result object is reused and returned on every call, so a caller that needs to keep a
     * frame must copy its fields before the next call. Halfway from width 0 to 200, the result
     * holds 100.
     */
    LayoutFrame result = new LayoutFrame(0, 0, 0, 0.0F);

    public LayoutFrameEvaluator() {
    }

    public Object evaluate(float fraction, Object startValue, Object endValue) {
        LayoutFrame start = (LayoutFrame)startValue;
        LayoutFrame end = (LayoutFrame)endValue;
        this.result.width = this.intEvaluator.evaluate(fraction, Integer.valueOf(start.width), Integer.valueOf(end.width)).intValue();
        this.result.height = this.intEvaluator.evaluate(fraction, Integer.valueOf(start.height), Integer.valueOf(end.height)).intValue();
        this.result.paddingTop = this.intEvaluator.evaluate(fraction, Integer.valueOf(start.paddingTop), Integer.valueOf(end.paddingTop)).intValue();
        this.result.alpha = this.floatEvaluator.evaluate(fraction, Float.valueOf(start.alpha), Float.valueOf(end.alpha)).floatValue();
        return this.result;
    }
}
