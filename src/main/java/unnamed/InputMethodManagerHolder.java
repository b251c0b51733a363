/*
 * Holds in Class the RefClass.init result for the internal IInputMethodManager class name.
 */
package unnamed;

/**
 * @see IInputMethodManager
 */
public class InputMethodManagerHolder {
    public static Class Class = RefClass.init(InputMethodManagerHolder.class, "com.android.internal.view.IInputMethodManager");
}
