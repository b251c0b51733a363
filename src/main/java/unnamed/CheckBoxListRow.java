/*
 * Builds a list row whose check mark is a view supplied by the subclass, swapped into the layout
 * in place of the placeholder holder. Every constructor calls initViews before bindListeners,
 * because binding attaches a listener to the checkable that initViews creates. Checked state lives
 * only in that checkable. The row forwards set, read and toggle calls to it, and relays its change
 * events to one outside listener with the row as the source.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo360.mobilesafe.ui.common.layout.CommonListRow1;

import info.cloneapp.mochat.in.goast.R;

public abstract class CheckBoxListRow extends CommonListRow1 implements View.OnClickListener, CheckChangeSource, OnCheckChangedListener {
	
	private CheckChangeSource checkBox;
	private OnCheckChangedListener checkedListener;

	public CheckBoxListRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViews(context);
		
		this.bindListeners(context);
	}

	public CheckBoxListRow(Context context) {
		super(context);
		
		initViews(context);
		
		this.bindListeners(context);
	}
	
	

	public CheckBoxListRow(Context context, String title) {
		super(context);
		
		initViews(context);
		
		this.bindListeners(context);
		
		this.setTitleText(title);

	}

	public void initViews(Context context) {
		titleView = (TextView) findViewById(R.id.ib);
		subtitleView = (TextView) findViewById(R.id.ic);
		
		checkBox = newCheckBox(context);
		// The result is added to the row's LinearLayout, so anything that is not a View fails here
		// at construction time.
		if ( !(checkBox instanceof View) ) {
			throw new IllegalStateException("'newCheckBox' MUST returns a View-based object");
		}
		View checkBoxView = (View) checkBox;
		// Left non-clickable so taps fall through to the row, whose onClick toggles it.
		checkBoxView.setClickable(false);
		
		// replace the default placeholder with the custom check box, keeping its layout params
		LinearLayout rowLayout = (LinearLayout)findViewById(R.id.n);
		LinearLayout.LayoutParams holderParams = (LinearLayout.LayoutParams) this.checkBoxHolder.getLayoutParams();
		
		rowLayout.removeView(this.checkBoxHolder);
		rowLayout.addView(checkBoxView, holderParams);
	}
	
	private void bindListeners(Context context) {
		this.setOnClickListener(this);
		this.checkBox.setOnCheckedChangedListener(this);
	}

	@Override
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	@Override
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	@Override
	public void toggle() {
		checkBox.toggle();
	}

	@Override
	public void onCheckChanged(View checkable, boolean isChecked) {
		// Relays the event with the row, not the inner checkable, as the source; with no listener
		// set, the change is dropped.
		if (this.checkedListener != null) {
			checkedListener.onCheckChanged(this, isChecked);
		}
	}

	@Override
	public void setOnCheckedChangedListener(OnCheckChangedListener listener) {
		checkedListener = listener;
	}
	
	/**
	 * Runs from the constructors before subclass field initializers run, so implementations cannot
	 * rely on their own fields.
	 */
	public abstract CheckChangeSource newCheckBox(Context context);

	public CheckChangeSource getCheckBox() {
		return this.checkBox;
	}

	@Override
	public void onClick(View v) {
		this.toggle();
	}
}
