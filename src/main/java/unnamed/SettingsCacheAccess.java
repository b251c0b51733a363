package unnamed;

/**
 * @see android.provider.Settings$NameValueCache
 */
public class SettingsCacheAccess {
    public static Class Class = RefClass.init(SettingsCacheAccess.class, "android.provider.Settings$NameValueCache");

    /** The cached IContentProvider of a Settings table. */
    public static RefObject mContentProvider;
}
