/*
 * Per-frame animator callback that resizes and repositions parts of a CommonTopViewB while an
 * animated height runs from startValue to endValue. Each frame turns the animated value into a
 * progress fraction, applies the height to the view and to the number container's params, moves
 * the top text, number and unit by offsets scaled by that fraction, grows the number text from
 * 60sp to 90sp, and requests a layout. The computed offsets are also stored in topView's
 * startLayoutHeight and endLayoutHeight fields.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qihoo360.mobilesafe.ui.common.topview.CommonTopViewB;

public class TopViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CommonTopViewB topView;
    final float startValue;
    final float endValue;
    /**
     * Params object passed in by the caller and reapplied to the number container on every frame.
     */
    final LinearLayout.LayoutParams layoutParams;

    public TopViewUpdateListener(
            CommonTopViewB topView,
            float startValue,
            float endValue,
            LinearLayout.LayoutParams layoutParams) {
        this.topView = topView;
        this.startValue = startValue;
        this.endValue = endValue;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float floatValue = (Float) animation.getAnimatedValue();
        // Progress is 0 at startValue and 1 at endValue: from 200 to 400, a value of 300 gives
        // 0.5. startValue and endValue must differ, since the fraction divides by their
        // difference.
        float percent = (floatValue - startValue) / (endValue - startValue);
        // When topView already has params this is that same object, so setting its height below
        // resizes topView itself; otherwise a new unattached object only carries the value.
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The cast truncates toward zero, so 299.7 becomes 299.
        layoutParams.height = (int) (floatValue / 1.0f);

        // The number container gets the same height, centered, through the params given to the
        // constructor.
        this.layoutParams.height = layoutParams.height;
        this.layoutParams.gravity = Gravity.CENTER;
        CommonTopViewB.getNumberContainer(topView).setLayoutParams(this.layoutParams);
        // Linear interpolation from startTextSize to endTextSize, used as the top text's vertical
        // offset: from 0 to -40, a progress of 0.5 gives -20.
        topView.startLayoutHeight = topView.startTextSize + percent * (topView.endTextSize - topView
                .startTextSize);
        CommonTopViewB.getTopTextView(topView).setTranslationY(topView.startLayoutHeight);
        // Offset toward half of endValue, minus half of previousNumberSize and the number's top
        // margin plus half its height, scaled by progress: at 1, with endValue 400,
        // previousNumberSize 100, numberTopMargin 20 and numberHeight 80, it is 200 - 50 - 60 =
        // 90.
        topView.endLayoutHeight = percent * ((endValue / 2.0f) - (topView.previousNumberSize / 2) - (topView
                .numberTopMargin + topView.numberHeight / 2));
        CommonTopViewB.getNumberTextView(topView).setTranslationY(topView.endLayoutHeight);

        // 60sp at the start, 75sp halfway and 90sp at the end.
        CommonTopViewB.getNumberTextView(topView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 60 + (30 * percent));

        // The unit uses the same offset so it moves together with the number.
        CommonTopViewB.getUnitTextView(topView).setTranslationY(topView.endLayoutHeight);
        // Makes the new heights take effect in the next layout pass.
        topView.requestLayout();
    }
}
