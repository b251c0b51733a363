package com.qihoo360.mobilesafe.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CheckBoxListRow;
import unnamed.CheckChangeSource;
import unnamed.SwitchToggleButton;

/**
 * Settings row with an on/off switch at its right end; a tap on the row toggles it.
 */
public class CommonListRowSwitcher extends CheckBoxListRow {

    public CommonListRowSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonListRowSwitcher(Context context) {
        super(context);
    }

    @Override
    public CheckChangeSource newCheckBox(Context context) {
        return new SwitchToggleButton(context);
    }
}
