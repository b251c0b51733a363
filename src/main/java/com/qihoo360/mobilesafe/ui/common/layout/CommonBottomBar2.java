package com.qihoo360.mobilesafe.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import info.cloneapp.mochat.in.goast.R;

/**
 * Bottom bar of a dialog-like screen: a cancel button (id f) and an OK button (id g) side by side.
 */
public class CommonBottomBar2 extends LinearLayout {
    private final Button buttonCancel;
    private final Button buttonOK;

    public CommonBottomBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.common_bottom_bar2, this);
        buttonCancel = (Button) findViewById(R.id.f);
        buttonOK = (Button) findViewById(R.id.g);
    }

    public Button getButtonOK() {
        return buttonOK;
    }

    public Button getButtonCancel() {
        return buttonCancel;
    }
}
