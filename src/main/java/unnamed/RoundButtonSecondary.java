/*
 * Secondary rounded button, set up the same way as the primary one but with other background and
 * text colour resources. Its static caches are separate from the primary button's.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import info.cloneapp.mochat.in.goast.R;

public class RoundButtonSecondary extends RippleButtonBase {


    private static float cornerRadius;
    private static ColorStateList textColors;

    public RoundButtonSecondary(Context context) {
        this(context, null);
    }

    public RoundButtonSecondary(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.aa);
        setPadding(defaultPadding, 0, defaultPadding, 0);


        // Loaded once on first construction and shared by all instances of this class.
        if (textColors == null) {
            textColors = getResources().getColorStateList(R.drawable.a8);
        }

        setTextColor(textColors);

        if (cornerRadius == 0) {
            cornerRadius = CommonUtils2.dip2px(getContext(), 6);
        }
        setRoundRadius(cornerRadius);
    }

}
