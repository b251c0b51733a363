package unnamed;

/**
 * @see android.provider.Settings$System
 */
public class SettingsSystemAccess {
    public static Class Class = RefClass.init(SettingsSystemAccess.class, "android.provider.Settings$System");

    public static RefStaticField sNameValueCache;
}
