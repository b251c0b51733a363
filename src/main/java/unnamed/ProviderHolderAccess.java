package unnamed;

/**
 * @see android.app.ActivityThread$ProviderClientRecord
 */
public class ProviderHolderAccess {
    public static Class Class = RefClass.init(ProviderHolderAccess.class, "android.app.ActivityThread$ProviderClientRecord");

    /** From API 16 a record holds its provider and the ContentProviderHolder it came in. */
    public static RefObject mProvider;
    public static RefObject mHolder;
}
