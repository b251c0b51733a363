package com.dopen.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.DockerService;
import unnamed.PluginServiceClient;

/**
 * The host activity a clone's PendingIntent for an activity points at (PendingIntentSenderHook):
 * when it is sent, the clone's own intent, carried as an extra, is started through the plugin
 * manager in the clone's space.
 */
public class PendingIntentActivityBridge extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent target = getIntent().getParcelableExtra("com.dralerio.droidplugin.OldIntent");
        if (target != null) {
            int userId = getIntent().getIntExtra("USER_ID", DockerService.getDefaultPid());
            PluginServiceClient.getInstance().startActivityByService(target, null, userId,
                    getIntent().getBundleExtra("com.dopen.bridge.pending.get.options"), userId);
        }
        finish();
    }
}
