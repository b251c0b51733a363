/*
 * Reserves space equal to the system status bar's height by measuring itself to that height. The
 * height is computed once and kept in a static field shared by every instance.
 */
package com.qihoo360.wallpaper.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import unnamed.CommonUtils2;


public class CommonImmersiveView extends View {
	private final Context hostContext;

	public CommonImmersiveView(Context context) {
		super(context);
		this.hostContext = context;
	}

	public CommonImmersiveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.hostContext = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height comes from getStatusBarHeight, while the width spec from the parent is passed
		// through unchanged.
		setMeasuredDimension(widthMeasureSpec, getStatusBarHeight());
	}

	/**
	 * -1 means "not computed yet". Once set, the value is reused by all instances for the life of
	 * the process.
	 */
	private static int cachedStatusBarHeight = -1;

	/**
	 * 获取状态栏高度
	 */
	private int getStatusBarHeight() {

		if (cachedStatusBarHeight != -1)
			return cachedStatusBarHeight;

		Rect rectangle = new Rect();
		// hostContext must be an Activity, or this cast throws ClassCastException.
		Window window = ((Activity) hostContext).getWindow();

		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

		Context context = getContext();
		try {
			// If the platform has no status_bar_height dimension, the identifier is 0 and the
			// lookup throws, which lands in the 25dp fallback.
			int resourceId = Resources.getSystem().getIdentifier(
					"status_bar_height", "dimen", "android");
			cachedStatusBarHeight = Resources.getSystem()
					.getDimensionPixelSize(resourceId);
		} catch (Throwable t) {

			cachedStatusBarHeight = CommonUtils2.dip2px(context, 25.0F);
		}

		// Also falls back when the resource exists but resolves to zero or less.
		if (cachedStatusBarHeight <= 0)
			cachedStatusBarHeight = CommonUtils2.dip2px(context, 25.0F);

		return cachedStatusBarHeight;
	}
}
