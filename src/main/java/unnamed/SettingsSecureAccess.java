package unnamed;

/**
 * @see android.provider.Settings$Secure
 */
public class SettingsSecureAccess {
    public static Class Class = RefClass.init(SettingsSecureAccess.class, "android.provider.Settings$Secure");

    public static RefStaticField sNameValueCache;
}
