package unnamed;

/**
 * @see android.app.ContentProviderHolder
 */
public class ProviderInfoAccess {
    public static Class Class = RefClass.init(ProviderInfoAccess.class, "android.app.ContentProviderHolder");

    public static RefObject info;
    public static RefObject provider;
}
