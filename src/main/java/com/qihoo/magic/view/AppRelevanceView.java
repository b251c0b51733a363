package com.qihoo.magic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import unnamed.CommonUtils2;

/**
 * A row of app icons: the app being cloned first, then the related apps that come with it.
 */
public class AppRelevanceView extends LinearLayout {
    private static final int ICON_DP = 40;
    private static final int GAP_DP = 8;

    public AppRelevanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIcons(List<Bitmap> icons) {
        removeAllViews();
        int size = CommonUtils2.dip2px(getContext(), ICON_DP);
        int gap = CommonUtils2.dip2px(getContext(), GAP_DP);
        for (Bitmap icon : icons) {
            ImageView view = new ImageView(getContext());
            view.setImageBitmap(icon);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(gap, 0, gap, 0);
            addView(view, params);
        }
    }
}
