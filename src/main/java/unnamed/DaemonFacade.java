/*
 * Static entry points for the application lifecycle. onAttach must run first, because it stores
 * the context that onCreate passes to AppInitializer, AccountService, and JobHelper; it also
 * records the start time and hands the config to DaemonController. onCreate then registers
 * receivers and calls startKeepServiceLive(0), and onDestroy unregisters those receivers.
 */
package unnamed;

import android.content.Context;

import com.daemon.sdk.core.service.AccountService;

public class DaemonFacade {

    /**
     * Millis recorded in onAttach; it stays 0 until onAttach runs.
     */
    public static long processLunchTime = 0;

    public static Context appContext;

    public static void onAttach(Context context, DaemonConfig config) {
        appContext = context;
        processLunchTime = System.currentTimeMillis();
        DaemonController.getInstance().setConfig(config);
    }

    public static void onCreate() {
        AppInitializer.init(appContext);
        DaemonController.getInstance().registerReceiver();
        AccountService.addAccount(appContext);
        DaemonController.getInstance().startKeepServiceLive(0);
        JobHelper.handleJobScheduler(appContext);
    }

    public static void onDestroy() {
        DaemonController.getInstance().unRegisterReceiver();
    }

    public static ServiceHelper2 getServiceHelper() {
        return DaemonController.getInstance().getServiceHelper();
    }
}
