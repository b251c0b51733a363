/*
 * Base for progress sources that report how far an animation has advanced. It holds a shared
 * duration, a frame interval, a main-thread handler and an optional interpolator, and each
 * subclass decides how progress grows and how reset restarts it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Interpolator;

abstract class BaseAnimator {

    //动画时长 默认为2s
    long duration = 2000;
    //动画两帧间的间隔
    long frameDelay = 16;
    Handler handler = new Handler(Looper.getMainLooper());

    public BaseAnimator() {
    }

    /**
     * 获取当前的进度
     * 理解成滚动条的位移
     *
     * @return 进度
     */
    public abstract float getProgress();

    /**
     * scheduler next frame
     *
     * @param target
     */
    public void scheduleFrame(Drawable target, Runnable runnable) {
        // Posts to the main looper, so the runnable runs on the UI thread one frame interval after
        // now.
        handler.postAtTime(runnable, SystemClock.uptimeMillis() + frameDelay);
    }

    //根据Interpolator处理进度
    //插值器 动画效果
    Interpolator interpolator;

    public abstract void reset();

    /**
     * Values above 1 are clamped before interpolating, so an overrun animation stays at its end
     * value.
     */
    float applyInterpolator(float value) {
        if (value > 1) {
            value = 1;
        }
        return interpolator != null ? interpolator.getInterpolation(value) : value;
    }

}
