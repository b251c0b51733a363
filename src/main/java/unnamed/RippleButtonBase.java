/*
 * Base for ripple buttons: centres the text, makes the button focusable and clickable, and fixes a
 * 44dp height and a resource text size. The defaults are computed on first construction with
 * attributes and cached in statics shared by all instances and subclasses. defaultPadding is
 * public so that subclasses can apply it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.qihoo360.mobilesafe.ui.common.other.CommonRippleButton;

import info.cloneapp.mochat.in.goast.R;

public class RippleButtonBase extends CommonRippleButton {

    public static int defaultPadding;
    private static int defaultHeight;
    private static float defaultTextSize;

    public RippleButtonBase(Context context) {
        // This constructor skips init, so such instances get none of these defaults.
        super(context);
    }

    public RippleButtonBase(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        init();
    }

    private void init() {
        setFocusable(true);
        setClickable(true);
        setGravity(Gravity.CENTER);
        // Zero means "not yet computed". Each value is cached from the first context's density and
        // reused afterwards.
        if (defaultHeight == 0) {
            defaultHeight = CommonUtils2.dip2px(getContext(), 44);
        }
        setHeight(defaultHeight);

        if (defaultPadding == 0) {
            defaultPadding = CommonUtils2.dip2px(getContext(), 18);
        }

        if (defaultTextSize == 0) {
            defaultTextSize = getResources().getDimension(R.dimen.bt);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
    }
}
