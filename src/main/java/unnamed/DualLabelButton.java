/*
 * A horizontal row that pairs a plain label on the left with a CompactButton on the right. The
 * "Samll" setters target the label and setText targets the button. Both mirror the text into the
 * content description for accessibility. Clicks and enabled state are forwarded to the button, and
 * the label receives neither.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

public class DualLabelButton extends LinearLayout {

	private TextView smallText;
	private CompactButton mainButton;

	public DualLabelButton(Context context) {
		super(context);
		init();
	}

	public DualLabelButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Adding the label at index 0 and the button at index 1 keeps the label left of the button.
	 * The 9dp right margin separates them.
	 */
	private void init() {
		setOrientation(HORIZONTAL);
		smallText = new TextView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.rightMargin = CommonUtils2.dip2px(getContext(), 9);
		smallText.setLayoutParams(lp);

		smallText.setTextColor(getResources().getColor(R.color.aw));
		smallText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.bv));

		addView(smallText, 0);

		mainButton = new CompactButton(getContext());
		lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mainButton.setLayoutParams(lp);
		addView(mainButton, 1);
	}

	public void setSamllText(CharSequence text) {
		smallText.setText(text);
		smallText.setContentDescription(text);
	}

	public void setSamllText(int resId) {
		smallText.setText(resId);
		// Resolves the string so the content description matches the displayed text.
		smallText.setContentDescription(getResources().getString(resId));
	}

	public void setSamllTextColor(int color) {
		smallText.setTextColor(color);
	}

	public void setSamllTextSize(int dimId) {
		smallText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(dimId));
	}

	/**
	 * Sets the button's text, not the text of this layout.
	 */
	public void setText(CharSequence text) {
		mainButton.setText(text);
		mainButton.setContentDescription(text);
	}

	public void setText(int resId) {
		mainButton.setText(resId);
		mainButton.setContentDescription(getResources().getString(resId));
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		mainButton.setOnClickListener(listener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Keeps the container's own enabled flag and the button's flag in step. The label's look
		// is left as is.
		super.setEnabled(enabled);
		mainButton.setEnabled(enabled);
	}

}
