/*
 * Horizontal translation measured in fractions of the view's own width, whose direction can be
 * flipped by mapping time t to 1 - t before the parent computes the offset.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * 可反向播放的水平平移动画
 */
public class ReversibleTranslateAnimation extends TranslateAnimation {
    // 是否反向播放
    private boolean reversed = false;

    public ReversibleTranslateAnimation(float fromXValue, float toXValue) {
        super(
                Animation.RELATIVE_TO_SELF, fromXValue, Animation.RELATIVE_TO_SELF, toXValue,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
    }

    /**
     * 切换播放方向
     */
    public void reverse() {
        reversed = !reversed;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 0 to 1, reversed, at t = 0.25 the parent receives 0.75, which gives an
        // offset of 0.75 widths.
        super.applyTransformation(reversed ? 1.0f - interpolatedTime : interpolatedTime, t);
    }
}
