/*
 * Runs a sticky background service that drives upload work through UploadManager. Creation
 * registers a ServiceCallback with ServiceCallbackRegistry and starts a NetworkServiceTask on a
 * thread named "ns". Each start command applies the logging and immediate-upload extras before
 * calling start on the manager. Destruction unregisters the callback and stops the manager. The
 * destroyed and first flags are flipped by start and destroy and can be read through the static
 * isDestroyed accessor. Exceptions from each of these lifecycle steps are caught and dropped.
 */
package com.qihoo.sdk.report.network;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.EventAnalytics;
import unnamed.NetworkServiceBinder;
import unnamed.NetworkServiceCallback;
import unnamed.NetworkServiceTask;
import unnamed.ReportLog;
import unnamed.ServiceCallback;
import unnamed.ServiceCallbackRegistry;
import unnamed.UploadManager;

public class NetworkService extends Service {

    private IBinder binder = new NetworkServiceBinder(this);
    /**
     * Guards onCreate so that this instance registers its callback at most once.
     */
    private boolean registered = false;
    private boolean destroyed = false;
    /**
     * True until the first start command and set back to true by onDestroy; it is read only in the
     * start-command log line.
     */
    private boolean first = true;
    private ServiceCallback callback = new NetworkServiceCallback(this);

    /**
     * Static accessor for the private destroyed flag, for code that holds a service reference.
     */
    public static boolean isDestroyed(NetworkService s) {
        return s.destroyed;
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            if(!registered) {
                ServiceCallbackRegistry.register(getApplicationContext(), callback);
                registered = true;
            }
            // The task runs on its own thread, so onCreate returns without waiting for it.
            NetworkServiceTask runnable = new NetworkServiceTask(this);
            Thread t = new Thread(runnable, "ns");
            t.start();
        } catch(Exception e) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            ReportLog.log("NetworkService", "onStartCommand:isDestroy=" + destroyed + ",isFirst=" + first);
            // A sticky service restarted by the system receives a null intent, so the extras are
            // read only when an intent exists.
            if (intent!=null) {
                if (intent.hasExtra("EnableLogging")) {
                    EventAnalytics.setLoggingEnabled(intent.getBooleanExtra("EnableLogging", false));
                }
                if (intent.hasExtra("immediately")) {
                    ReportLog.log("NetworkService", "immediately");
                    // An immediate upload is requested before start() is called below.
                    UploadManager.getInstance(getApplicationContext()).uploadNow();
                }
            }

            // Both flags are reset on every start, so a start after onDestroy clears destroyed
            // again.
            first = false;
            destroyed = false;
            UploadManager.getInstance(getApplicationContext()).start();
        } catch(Exception e) {

        }
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            ReportLog.log("NetworkService", "onDestroy");
            // The flags are set before the unregister and stop calls, so isDestroyed reports true
            // even if those calls throw.
            destroyed = true;
            first = true;
            ServiceCallbackRegistry.unregister(getApplicationContext(), callback);
            UploadManager.getInstance(getApplicationContext()).stop();
        } catch(Exception e) {

        }
        // super.onDestroy sits outside the try, so it runs even when the cleanup throws.
        super.onDestroy();
    }

}
