/*
 * Stacks an image view and a crop frame, both filling the layout, and gives both the same
 * horizontal padding so their edges line up. Images enter through setImage and the cropped Bitmap
 * comes back from clip.
 */
package com.qihoo360.wallpaper.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import unnamed.CropFrameView;
import unnamed.CropImageView;

public class ClipImageLayout extends RelativeLayout
{

	private final CropImageView cropImageView;
	private final CropFrameView overlayView;
	private int padding = 30;

	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		cropImageView = new CropImageView(context);
		overlayView = new CropFrameView(context);

		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);

		// The overlay is added second, so it draws above the image.
		addView(cropImageView, lp);
		addView(overlayView, lp);
		// 30 is in dp and is converted to pixels here. For example, at density 2.0 it becomes 60
		// px.
		padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				padding, getResources().getDisplayMetrics());

		cropImageView.setHorizontalPadding(padding);
		overlayView.setHorizontalPadding(padding);

	}

	/**
	 * 裁切图片
	 */
	public Bitmap clip()
	{
		// Delegates to the image view, which holds the image and the padding.
		return cropImageView.clip();
	}

	public void setImage(Uri uri){
		cropImageView.setImageURI(uri);
	}

	public void setImage(Bitmap bitmap){
		cropImageView.setImageBitmap(bitmap);
	}
}
