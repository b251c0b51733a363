/*
 * A CommonBtnA variant that takes a smaller text size and a text colour from resources, and
 * reports a 30dp restricted height.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.qihoo360.mobilesafe.ui.common.btn.CommonBtnA;

import info.cloneapp.mochat.in.goast.R;

public class CompactButton extends CommonBtnA {

	public CompactButton(Context context) {
		this(context, null);
	}

	public CompactButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension(R.dimen.bv));
		setTextColor(getResources().getColor(R.color.ax));
	}

	@Override
	protected int getRestrictHeight() {
		return CommonUtils2.dip2px(getContext(), 30);
	}

}
