package com.dopen.bridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PluginServiceClient;

/**
 * The host service a clone's PendingIntent for a service points at (PendingIntentSenderHook): the
 * clone's own intent, carried as an extra, is started through the plugin manager.
 */
public class PendingIntentServiceBridge extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent target = intent != null ? (Intent) intent.getParcelableExtra("com.dralerio.droidplugin.OldIntent") : null;
        if (target != null) {
            PluginServiceClient.getInstance().startServiceByService(target, intent.getIntExtra("target_vuid", -1));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
