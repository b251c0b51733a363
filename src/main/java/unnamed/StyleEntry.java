package unnamed;

import android.content.res.TypedArray;

/**
 * The window attributes of one theme of a plugin package (StyleCache).
 */
public class StyleEntry {
    public TypedArray attributes;
}
