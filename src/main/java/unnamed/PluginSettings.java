package unnamed;

/**
 * Per-space switch of the Google framework: Google packages are shown to a space's plugins only
 * when the framework (installed by the plugin manager, state 1) is installed in that space.
 */
final class PluginSettings {

    static final String GMS_PACKAGE = "com.google.android.gms";

    private PluginSettings() {
    }

    static boolean isEnabled(int userId) {
        return PluginServiceClient.getInstance().isPluginPackage(GMS_PACKAGE, userId);
    }
}
