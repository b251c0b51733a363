package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Reads the android:text attribute of a custom view's XML tag.
 */
public class AttributeTextUtils {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * Resolves a string reference (android:text="@string/x") or returns the literal text; null when
     * the tag has no text.
     */
    public static String getTextFromAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
        if (resId != 0) {
            return context.getString(resId);
        }
        return attrs.getAttributeValue(ANDROID_NS, "text");
    }
}
