package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Reads view attributes by name.
 */
public class DensityUtils2 {

    /** The raw value of the attribute called name in attrs (any namespace), or null. */
    public static String getValueFromAttrs(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }
}
