package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import info.cloneapp.mochat.in.goast.R;

/**
 * The built-in disguise icons a clone's shortcut can wear. Index 0 means no disguise; 1..n are
 * the entries of R.array.a2_disguise_icons.
 */
class DisguiseIconUtils {

    /** The disguise icon of the index, or null for none (the shortcut then shows the app's own). */
    static Bitmap getDisguiseIcon(Context context, int index) {
        if (index <= 0) {
            return null;
        }
        TypedArray icons = context.getResources().obtainTypedArray(R.array.a2_disguise_icons);
        try {
            int resId = index - 1 < icons.length() ? icons.getResourceId(index - 1, 0) : 0;
            return resId == 0 ? null : BitmapFactory.decodeResource(context.getResources(), resId);
        } finally {
            icons.recycle();
        }
    }
}
