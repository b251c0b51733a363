/*
 * A LinearLayout that inflates its item layout and fills the icon and title from the DrawerItem
 * styleable attributes set in XML; a separate hint image's visibility is set from code.
 */
package com.qihoo.magic.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

public class DrawerItem extends LinearLayout {
	private TextView titleView;
	private ImageView iconView;
	private ImageView newHintView;
	Drawable icon;
	String text;

	public DrawerItem(Context context, AttributeSet attr) {
		super(context, attr);
		initView(context, attr);
	}

	private void initView(Context context, AttributeSet attr) {
		inflate(context, R.layout.cb, this);
		iconView = (ImageView) findViewById(R.id.l4);
		titleView = (TextView) findViewById(R.id.l6);
		newHintView = (ImageView) findViewById(R.id.l5);

		TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.DrawerItem);
		// Index 0 of the styleable is the icon and index 1 the text; when either is missing or
		// empty, the inflated layout's default stays.
		icon = a.getDrawable(0);
		if (icon != null) {
			iconView.setImageDrawable(icon);
		}
		text = a.getString(1);
		if (!TextUtils.isEmpty(text)) {
			titleView.setText(text);
		}
		// The TypedArray is recycled once both values are read.
		a.recycle();
	}
	
	public void setNewHint(int status) {
		// The status goes straight to setVisibility, so callers pass View.VISIBLE, INVISIBLE or
		// GONE.
		newHintView.setVisibility(status);
	}

}
