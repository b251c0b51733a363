package com.qihoo.magic;

import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;

import com.dopen.bridge.PendingIntentServiceBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBinder;

import unnamed.IServiceCallback2;
import unnamed.PluginConstants;
import unnamed.PluginManagerService;
import unnamed.UserPluginHelper;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A stub process's runtime calls into the plugin manager that the app's start installs, as its PluginServiceClient makes them over the binder on connecting. */
public class ProcessRuntimeCoreProcessTest extends CoreProcessJob {

    @Test
    public void aStubProcessRegistersItsDeathCallbackAndTheHostDoesNot() throws Exception {
        IServiceCallback2 callback = new IServiceCallback2.Stub() { };
        // the host's own call is not registered
        assertFalse(PluginManagerService.getInstance().checkPermissionForBinder(callback, new Binder(), 0));
        ShadowBinder.setCallingPid(android.os.Process.myPid() + 1);
        try {
            assertTrue(PluginManagerService.getInstance().checkPermissionForBinder(callback, new Binder(), 0));
        } finally {
            ShadowBinder.reset();
        }
    }

    @Test
    public void aClonesServicePendingIntentStartsItInAStubService() throws Exception {
        installApp("com.example.music", "Music");
        assertTrue(UserPluginHelper.addPlugin(app, "com.example.music", 0, null));
        waitFor(() -> PluginConstants.pluginManager().getPackageInfo("com.example.music", 0, 0) != null);
        Intent play = new Intent().setClassName("com.example.music", "com.example.music.PlayService");
        // the system sends the clone's PendingIntent to the bridge that PendingIntentSenderHook made it point at
        Intent bridge = new Intent(app, PendingIntentServiceBridge.class).putExtra("com.dralerio.droidplugin.OldIntent", play)
                .putExtra("target_vuid", PluginConstants.pluginManager().getApplicationInfo("com.example.music", 0, 0).uid);
        Robolectric.buildService(PendingIntentServiceBridge.class, bridge).create().startCommand(0, 1);

        Intent stub = shadowOf(app).getNextStartedService();
        while (stub != null && !stub.hasExtra("target_info")) {
            // the app's own services started at its start
            stub = shadowOf(app).getNextStartedService();
        }
        assertEquals("com.example.music.PlayService", stub.<ServiceInfo>getParcelableExtra("target_info").name);
        assertEquals(play.getComponent(), ((Intent) stub.getParcelableExtra("com.dralerio.droidplugin.OldIntent")).getComponent());
        assertTrue(app.getPackageManager().getServiceInfo(stub.getComponent(), 0).processName.matches(".*:Plugin\\d+"));
    }
}
