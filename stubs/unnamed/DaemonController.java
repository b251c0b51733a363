// Stand-in for the keep-alive daemon SDK's controller: keeps the config and starts the service it names.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class DaemonController {
    private static final String TAG = "DaemonController";
    private static final DaemonController sInstance = new DaemonController();

    private final ServiceHelper2 serviceHelper = new ServiceHelper2();
    private DaemonConfig config;
    private Context context;

    public static DaemonController getInstance() {
        return sInstance;
    }

    public void setConfig(DaemonConfig config) {
        this.config = config;
    }

    void setContext(Context context) {
        this.context = context;
    }

    /**
     * The SDK listened for system broadcasts to wake its process; the stand-in registers nothing
     * with the system.
     */
    public void registerReceiver() {
    }

    public void unRegisterReceiver() {
    }

    /**
     * Starts the service the config names (the app's own keep-alive service), so it runs in its
     * process. Without a context (AppInitializer.init not called) or a service name nothing
     * happens.
     */
    public void startKeepServiceLive(int type) {
        if (context == null || config == null || TextUtils.isEmpty(config.daemonServiceName)) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClassName(context, config.daemonServiceName);
            context.startService(intent);
        } catch (Exception e) {
            // Background start limits (API 26+) refuse the start; the process then lives as the
            // system decides.
            Logger.w(TAG, "startKeepServiceLive", e);
        }
    }

    public ServiceHelper2 getServiceHelper() {
        return serviceHelper;
    }
}
