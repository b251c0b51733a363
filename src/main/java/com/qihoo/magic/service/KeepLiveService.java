package com.qihoo.magic.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the keep-alive daemon keeps running in the plugin manager service process; it
 * holds the process alive and does no work of its own.
 */
public class KeepLiveService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
