/*
 * Supplies StateButtonBase's three state drawables as rectangles built from colour hooks that
 * subclasses implement. It also fixes the text size and colour and restricts height to 44dp.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import info.cloneapp.mochat.in.goast.R;

public abstract class ColorStateButton extends StateButtonBase {

	public ColorStateButton(Context context) {
		this(context, null);
	}

	public ColorStateButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The super constructor has already built the background. It did so by calling the
		// drawable hooks below, which call the abstract colour getters before any subclass field
		// initialisers run. Those getters therefore must not rely on instance fields.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.bt));
		setTextColor(getTextColor());

	}

	public abstract int getNormalColor();

	public abstract int getPressedColor();

	/**
	 * Overridable default text colour, applied once in the constructor.
	 */
	public int getTextColor() {
		return getResources().getColor(R.color.av);
	}

	@Override
	protected int getRestrictHeight() {
		return CommonUtils2.dip2px(getContext(), 44);
	}

        @Override
        protected Drawable getDisabledDrawable() {
            return CommonUtils2.getRectDrawable(getContext(), getDisabledColor());
        }

        @Override
        protected Drawable getPressedDrawable() {
            return CommonUtils2.getRectDrawable(getContext(), getPressedColor());
        }

        @Override
        protected Drawable getNormalDrawable() {
            return CommonUtils2.getRectDrawable(getContext(), getNormalColor());
        }

	public abstract int getDisabledColor();

}
