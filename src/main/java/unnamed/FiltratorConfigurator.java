/*
 * Process-wide singleton that prepares the filter SDK. initFiltrator records the context and
 * telephony source, then copies values from AppConfig into CloudConfig, so it must run before
 * anything that reads CloudConfig.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class FiltratorConfigurator {

    private static final String TAG = FiltratorConfigurator.class.getSimpleName();

    private static FiltratorConfigurator instance;

    private FiltratorConfigurator() {
    }

    /**
     * Created lazily on first call; the check is repeated inside the class lock so that two racing
     * first callers do not each create an instance.
     */
    public static FiltratorConfigurator getInstance() {
        if (instance == null) {
            synchronized (FiltratorConfigurator.class) {
                if (instance == null) {
                    instance = new FiltratorConfigurator();
                }
            }
        }
        return instance;
    }

    /**
     * Publishes the context through AppContextHolder and saves the source under the key
     * "filtrator" before configuring CloudConfig; it returns true on every call.
     */
    public boolean initFiltrator(Context context, TelephonyInfoSource source) {
        AppContextHolder.context = context;
        SdkPrefs.putSource(context, "filtrator", source);

        CloudConfig.setAppId(AppConfig.getAppId());
        CloudConfig.setEnabled(true);
        CloudConfig.setChannel(AppConfig.getChannel());
        CloudConfig.setDebug(false);
        CloudConfig.setServerUrl(null);
        CloudConfig.setProductName(AppConfig.getProductName());
        String productName = AppConfig.getProductPrefix();
        // A null or empty prefix falls back to the built-in default, which gives the user agent
        // "VendorSDK/MobileSafe".
        if (TextUtils.isEmpty(productName)) {
            productName = "VendorSDK";
        }
        CloudConfig.setUserAgent(productName + "/MobileSafe");
        // Auto-update stays on for every flag value except exactly "0", including a null flag.
        CloudConfig.setAutoUpdate(!"0".equals(AppConfig.getAutoUpdateFlag()));
        CloudConfig.setPartnerId(AppConfig.getPartnerId());
        CloudConfig.setAppKey(AppConfig.getAppKey());
        CloudConfig.setSubChannel(AppConfig.getSubChannel());
        CloudConfig.setBuildId(AppConfig.getBuildId());
        CloudConfig.setVersion("6.0.2.0001");
        return true;
    }

}
