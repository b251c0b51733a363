package com.qihoo360.mobilesafe.ui.common.btn;

import android.content.Context;
import android.util.AttributeSet;

import info.cloneapp.mochat.in.goast.R;

import unnamed.ColorStateButton;

/**
 * The common primary button: a flat colour-state button (normal, pressed, disabled).
 */
public class CommonBtnA extends ColorStateButton {

    public CommonBtnA(Context context) {
        this(context, null);
    }

    public CommonBtnA(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getNormalColor() {
        return getResources().getColor(R.color.common_btn_a_normal);
    }

    @Override
    public int getPressedColor() {
        return getResources().getColor(R.color.common_btn_a_pressed);
    }

    @Override
    public int getDisabledColor() {
        return getResources().getColor(R.color.common_btn_a_disabled);
    }
}
