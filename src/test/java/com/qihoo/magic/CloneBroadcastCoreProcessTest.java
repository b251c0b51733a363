package com.qihoo.magic;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import org.junit.Test;

import java.util.List;

import unnamed.PluginConstants;
import unnamed.PluginServiceClient;
import unnamed.UserPluginHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Broadcast: a system broadcast that a clone's manifest receiver declares reaches a stub receiver through BroadcastCenter. */
public class CloneBroadcastCoreProcessTest extends CoreProcessJob {

    /** The broadcasts sent to a stub receiver of a :PluginN process. */
    Intent toStub() {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (sent.getComponent() != null && sent.getComponent().getClassName().startsWith("com.dralerio.droidplugin.stub.ReceiverStub$P")) {
                return sent;
            }
        }
        return null;
    }

    @Test
    public void aBroadcastTheCloneDeclaresGoesToAStubReceiver() throws Exception {
        installApp("com.example.alarm", "Alarm");
        assertTrue(UserPluginHelper.addPlugin(app, "com.example.alarm", 0, null));
        waitFor(() -> PluginConstants.pluginManager().getPackageInfo("com.example.alarm", 0, 0) != null);
        // the clone's receiver as the package-manager hooks ask for it
        assertEquals("com.example.alarm.TimeZoneReceiver", PluginServiceClient.getInstance()
                .getReceiverInfo(new ComponentName("com.example.alarm", "com.example.alarm.TimeZoneReceiver"), 0, 0).name);
        // and the permission group it declares
        assertEquals("com.example.alarm", PluginServiceClient.getInstance().getPermissionGroupInfo("com.example.alarm.group.ALARMS", 0, 0).packageName);

        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        waitFor(() -> toStub() != null);
        Intent stub = toStub();
        assertEquals(Intent.ACTION_TIMEZONE_CHANGED, ((Intent) stub.getParcelableExtra("com.dralerio.droidplugin.OldIntent")).getAction());
        assertEquals("com.example.alarm.TimeZoneReceiver", stub.<ActivityInfo>getParcelableExtra("target_info").name);
        assertEquals(0, stub.getIntExtra("USER_ID", -1));
        assertTrue(stub.getStringExtra("com.dralerio.droidplugin.stub.receiver.processname").matches(".*:Plugin\\d+"));

        // the device's app is updated: the clone is installed again, and its receiver stays registered once
        List<BroadcastReceiver> before = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.fromParts("package", "com.example.alarm", null)));
        waitFor(() -> !before.containsAll(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIMEZONE_CHANGED))));
        assertEquals(before.size(), shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIMEZONE_CHANGED)).size());
    }
}
