/*
 * Builds a StateListDrawable background for the pressed, disabled and normal states from three
 * abstract drawable hooks, and clamps the measured height to getRestrictHeight. The hooks are
 * called from this constructor, before any subclass constructor body runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import info.cloneapp.mochat.in.goast.R;

abstract class StateButtonBase extends RippleButton {

    public StateButtonBase(Context context) {
        this(context, null);
    }

    public StateButtonBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRoundRadius(CommonUtils2.dip2px(context, 3));
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bt));
        Drawable normalDrawable = getNormalDrawable();
        Drawable pressDrawable = getPressedDrawable();
        Drawable disabledDrawable = getDisabledDrawable();
        StateListDrawable stateDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so the order sets priority: a
        // pressed state wins over disabled. The {0} entry ends its state spec at once and so
        // matches any state, acting as the fallback.
        stateDrawable.addState(new int[]{android.R.attr.state_pressed},
                pressDrawable);
        stateDrawable.addState(new int[]{-android.R.attr.state_enabled},
                disabledDrawable);
        stateDrawable.addState(new int[]{0}, normalDrawable);
        setBackgroundDrawable(stateDrawable);

        // Padding is horizontal only, so the text is centred vertically by gravity within the
        // clamped height.
        int padingH = CommonUtils2.dip2px(getContext(), 12);

        int padingV = 0;
        setPadding(padingH, padingV, padingH, padingV);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST becomes exactly min(available, restricted). For example, a parent offering 100px
        // with a 132px restriction (44dp at 3x) gives exactly 100px. UNSPECIFIED becomes exactly
        // the restricted height. EXACTLY passes through, so a fixed layout height is honoured.
        if( heightMode == MeasureSpec.AT_MOST )
        {
            int mW = MeasureSpec.makeMeasureSpec(Math.min(heightSize, getRestrictHeight()), MeasureSpec.EXACTLY);
            heightMeasureSpec = mW;
        }
        else if( heightMode == MeasureSpec.UNSPECIFIED )
        {
            int mW = MeasureSpec.makeMeasureSpec(getRestrictHeight(), MeasureSpec.EXACTLY);
            heightMeasureSpec = mW;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected abstract int getRestrictHeight();

    protected abstract Drawable getNormalDrawable();

    protected abstract Drawable getPressedDrawable();

    protected abstract Drawable getDisabledDrawable();
}
