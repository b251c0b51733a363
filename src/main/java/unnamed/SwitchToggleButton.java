/*
 * A Button that acts as a two-state switch: a click toggles checked, which selects one of four
 * background resources by type, checked and enabled state. It also mirrors the padding and shows
 * textOn or textOff. refreshState recomputes all of this from the fields after any change. Only
 * toggle notifies the listener; setChecked changes the state silently.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import info.cloneapp.mochat.in.goast.R;

public final class SwitchToggleButton extends Button implements View.OnClickListener, CheckChangeSource {
    /**
     * Any other type value makes selectDrawables throw. setType(3), for instance, stores 3 and
     * then throws inside refreshState.
     */
    public static final int TYPE_GREEN_GREY = 1, TYPE_GREEN_RED = 2;

    private int type = TYPE_GREEN_GREY;

    private boolean checked;

    private OnCheckChangedListener checkListener;

    /**
     * Resource ids refilled by selectDrawables on every refresh.
     */
    private int checkedBackground, uncheckedBackground, checkedDisabledBackground, uncheckedDisabledBackground;

    private CharSequence textOn, textOff;

    public SwitchToggleButton(Context context) {
        super(context);
        init();
    }

    public SwitchToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the exact string "true" checks the button. It is read before init so that the first
        // refresh already draws the checked state.
        String checkedValue = DensityUtils2.getValueFromAttrs(context, attrs, "checked");
        if (!TextUtils.isEmpty(checkedValue) && checkedValue.equals("true")) {
            checked = true;
        }
        init();
    }

    private void init() {
        // The button registers itself as its own click listener. A later setOnClickListener from
        // outside would replace it and stop clicks from toggling.
        setOnClickListener(this);
        setTextColor(getContext().getResources().getColor(R.color.at));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.bv));
        // textOn and textOff are still null here, so the text stays empty until those setters are
        // called.
        refreshState();
    }

    public void setType(int type) {
        this.type = type;
        refreshState();
    }

    public void setTextOn(int resId) {
        setTextOn(getContext().getString(resId));
    }

    public void setTextOff(int resId) {
        setTextOff(getContext().getString(resId));
    }

    public void setTextOn(CharSequence text) {
        textOn = text;
        // Shown right away only when it matches the current state; otherwise it is stored for the
        // next refresh.
        if (checked)
            setText(text);
    }

    public void setTextOff(CharSequence text) {
        textOff = text;
        if (!checked)
            setText(text);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value does nothing, and no listener callback fires either way.
        if( this.checked != checked )
        {
            this.checked = checked;
            refreshState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    private void refreshState() {
        selectDrawables();
        int padding6 = CommonUtils2.dip2px(getContext(), 6);
        int padding28 = CommonUtils2.dip2px(getContext(), 28);
        // The padding is 6dp on one side and 28dp on the other, mirrored by state. At density 2
        // that is 12px left and 56px right when checked, so the text sits left.
        if (checked) {
            setBackgroundResource(isEnabled() ? checkedBackground : checkedDisabledBackground);
            setPadding(padding6, 0, padding28, 0);
            setText(textOn);
        } else {
            setBackgroundResource(isEnabled() ? uncheckedBackground : uncheckedDisabledBackground);
            setPadding(padding28, 0, padding6, 0);
            setText(textOff);
        }
    }

    private void selectDrawables() {
        switch (type) {
            case TYPE_GREEN_GREY:
                checkedBackground = R.drawable.gc;
                uncheckedBackground = R.drawable.gb;
                checkedDisabledBackground = R.drawable.g_;
                uncheckedDisabledBackground = R.drawable.ga;
                return;
            case TYPE_GREEN_RED:
                checkedBackground = R.drawable.gc;
                uncheckedBackground = R.drawable.ge;
                checkedDisabledBackground = R.drawable.g_;
                uncheckedDisabledBackground = R.drawable.gd;
                return;
            default:
                throw new IllegalArgumentException("wrong type");
        }

    }

    @Override
    public void toggle() {
        // Flips the state, redraws, then reports the new value to the listener.
        checked = !checked;
        refreshState();
        if( checkListener != null )
        {
            checkListener.onCheckChanged(this, checked);
        }
    }

    @Override
    public void setOnCheckedChangedListener(OnCheckChangedListener l) {
        checkListener = l;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // type is 0 before the field initialisers run, as when a superclass constructor calls
        // setEnabled. refreshState would throw for 0, so it is skipped then.
        if (type != 0)
            refreshState();
    }

    @Override
    public void onClick(View v) {
        // Reacts only to clicks on this button itself.
        if( v == this )
        {
            toggle();
        }
    }
}
