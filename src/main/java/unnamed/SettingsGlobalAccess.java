package unnamed;

/**
 * @see android.provider.Settings$Global
 */
public class SettingsGlobalAccess {
    public static Class Class = RefClass.init(SettingsGlobalAccess.class, "android.provider.Settings$Global");

    public static RefStaticField sNameValueCache;
}
