/*
 * Holds string keys, action names and integer result codes shared across the plugin layer. It also
 * holds two mutable runtime settings and a static accessor for the shared PluginManager.
 */
package unnamed;

public class PluginConstants {
    public static final String ACTION_360_OS_ONE_KEY_CLEAN = "com.qihoo.magic.onekeyclean";
    public static final String EXTERN_EXTRA_BROADCAST_PARAM = "com.dralerio.droidplugin.broadcast.param";
    public static final int EXTERN_USER_HANDLE_OTHER = -1;
    public static final String EXTRA_360OS_KILL_TYPE = "type";
    public static final String EXTRA_APP_CLICK_START = "app_start";
    public static final String EXTRA_INITIATIVE_START = "initiative_start";
    public static final String MMBAKCHAT_START = "MMBakchatServiceStart";
    public static final String MMBAKCHAT_STOP = "MMBakchatServiceStop";
    /**
     * Volatile, so a write from one thread is seen by the others without locking.
     */
    public static volatile String appVersionName = "1.0.0";
    public static volatile boolean isShareEnabled = false;
    /**
     * Injection result codes: 0 means success, and 1 through 10 each identify a distinct failing
     * step.
     */
    public static final int INJECT_ERR_PARAM = 1;
    public static final int INJECT_ERR_NOT_REGISTERED = 2;
    public static final int INJECT_ERR_FILE_NOT_EXISTS = 3;
    public static final int INJECT_ERR_ADD_ASSETS1 = 4;
    public static final int INJECT_ERR_ADD_ASSETS2 = 5;
    public static final int INJECT_ERR_ADD_DEX = 6;
    public static final int INJECT_ERR_ADD_SET = 7;
    public static final int INJECT_ERR_OUTREF = 8;
    public static final int INJECT_ERR_VERSION = 9;
    public static final int INJECT_ERR_CLZ = 10;
    public static final int INJECT_SUCCESS = 0;
    /**
     * Defers to PluginManagerHolder, so callers share whatever instance that holder supplies.
     */
    public static PluginManager pluginManager() {
        return PluginManagerHolder.getInstance();
    }
}
