package com.qihoo.magic;

import android.os.Binder;

import org.junit.Test;
import org.robolectric.shadows.ShadowBinder;

import unnamed.IServiceCallback2;
import unnamed.PluginManagerService;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
}
