/*
 * Runs as a bound service that moves itself to the foreground when it is created and returns the
 * binder from PluginManagerService to every client that binds. PluginApplication starts it in the
 * core service process; onStartCommand only logs when the system redelivers it with a null intent.
 */
package com.dralerio.droidplugin;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PluginManagerService;
import unnamed.Logger;

public class CoreService extends Service {
    private static final String logTag=CoreService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        showForegroundNotification();
    }

    /**
     * startForeground failures are caught and printed, so service creation goes on even if the
     * notification is refused.
     */
    private void showForegroundNotification() {
        try {
            Notification notification = new Notification();
            notification.flags|= Notification.FLAG_NO_CLEAR;
            notification.flags|=Notification.FLAG_ONGOING_EVENT;
            startForeground(1, notification);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return PluginManagerService.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent here means the system restarted the service after its process died;
        // super.onStartCommand still decides the restart policy.
        if (intent==null){
            Logger.e(logTag,"CoreService Restarted by System.");
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
