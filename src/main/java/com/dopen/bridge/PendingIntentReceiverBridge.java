package com.dopen.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DockerService;
import unnamed.PluginServiceClient;

/**
 * The host receiver a clone's PendingIntent for a broadcast points at (PendingIntentSenderHook):
 * the clone's own intent, carried as an extra, is broadcast to the clone through the plugin
 * manager.
 */
public class PendingIntentReceiverBridge extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent target = intent.getParcelableExtra("com.dralerio.droidplugin.OldIntent");
        if (target != null) {
            int userId = intent.getIntExtra("USER_ID", DockerService.getDefaultPid());
            PluginServiceClient.getInstance().broadcastIntent(userId, target, null,
                    intent.getStringExtra("com.dralerio.droidplugin.target.pkgname"), null, null, userId);
        }
    }
}
