// Part of the replacement for the clean SDK: an installed package's icon as a bitmap.
package com.qihoo.cleandroid.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class CleanIconUtil {
    /**
     * Returns null when the package is not installed or its icon can't be drawn.
     */
    public static Bitmap getBitmapScript(Context context, String pkg) {
        if (context == null || pkg == null) {
            return null;
        }
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(pkg);
            if (icon instanceof BitmapDrawable) {
                return ((BitmapDrawable) icon).getBitmap();
            }
            int width = Math.max(1, icon.getIntrinsicWidth());
            int height = Math.max(1, icon.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, width, height);
            icon.draw(canvas);
            return bitmap;
        } catch (Throwable e) {
            return null;
        }
    }
}
