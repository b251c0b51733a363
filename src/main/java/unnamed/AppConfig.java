package unnamed;

import android.content.Context;

/**
 * Settings of the permission-guide library (AuthGuideManager fills them at start) and of the
 * update client.
 */
public class AppConfig {
    public static final boolean DEBUG = DebugConfig.DEBUG;
    public static final boolean DEBUG_LOG = DebugConfig.DEBUG_LOG;
    public static final String TAG = "AuthGuide";

    public static Context context;
    public static String PACKAGENAME;
    /** The app's label, shown by some ROM settings pages. */
    public static String LABEL;
    public static AuthGuideListener uiProxy;
    public static RootProxy rootProxy;
    public static PreferencesProvider prefProxy;
    /** First start of this app version since the guide last ran. */
    public static boolean isNewVersionFirstRun;
    /** The guide runs as a stand-alone library, with no host report methods. */
    public static boolean isWorkingAsSdk;

    /** This build is the international one (it updates from the international server). */
    private static final boolean INTERNATIONAL = true;

    public static boolean isInternational() {
        return INTERNATIONAL;
    }
}
