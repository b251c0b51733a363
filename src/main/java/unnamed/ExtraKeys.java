package unnamed;

/**
 * Action format and extra keys of the intents that wrap a plugin's intent (PluginIntent).
 */
public class ExtraKeys {
    public static final String ACTION_FORMAT = "com.dralerio.droidplugin.action.%s/%s_%d";
    public static final String EXTRA_VUID = "com.dralerio.droidplugin.extra.VUID";
    public static final String EXTRA_PID = "com.dralerio.droidplugin.extra.PID";
    public static final String EXTRA_COMPONENT = "com.dralerio.droidplugin.extra.COMPONENT";
    public static final String EXTRA_INTENT = "com.dralerio.droidplugin.extra.INTENT";
    public static final String EXTRA_PACKAGE = "com.dralerio.droidplugin.extra.PACKAGE";
    public static final String EXTRA_BUNDLE = "com.dralerio.droidplugin.extra.BUNDLE";
    public static final String EXTRA_BUNDLE_ALT = "com.dralerio.droidplugin.extra.BUNDLE_ALT";
    public static final String PROXY_CLASS = "com.dralerio.droidplugin.stub.ShortcutProxyActivity";
    public static final String PROVIDER_METHOD = "com.dralerio.droidplugin.method.CALL";
    public static final boolean DISABLE_RESTRICTION = false;
}
