package com.qihoo.magic;

import android.app.ActivityThread;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DockerService;
import unnamed.PluginDirHelper;
import unnamed.PluginServiceClient;
import unnamed.UserPluginHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What a clone asks of its package manager, through the hooks that the app's start installs, and
 * the plugin manager answers: its data and cache cleared, the Google framework and shared users.
 */
public class CloneDataCoreProcessTest extends CoreProcessJob {

    @Test
    public void aClonesCacheAndDataAreClearedInItsPluginFolder() throws Exception {
        addClone("com.whatsapp", "WhatsApp");
        File data = new File(PluginDirHelper.getDataPath(app, 0, "com.whatsapp"));
        File cached = new File(data, "cache/c");
        File kept = new File(data, "files/f");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile() && kept.getParentFile().mkdirs() && kept.createNewFile());
        List<String> told = new ArrayList<>();
        IPackageDataObserver observer = new IPackageDataObserver.Stub() {
            @Override
            public void onRemoveCompleted(String packageName, boolean succeeded) {
                told.add(packageName + " " + succeeded);
            }
        };

        DockerService.setDefaultPid(0);
        IPackageManager pm = ReflectionHelpers.getStaticField(ActivityThread.class, "sPackageManager");
        pm.deleteApplicationCacheFiles("com.whatsapp", observer);
        assertFalse(cached.exists());
        assertTrue(kept.exists());
        pm.clearApplicationUserData("com.whatsapp", observer, 0);
        assertFalse(kept.exists());
        assertEquals(List.of("com.whatsapp true", "com.whatsapp true"), told);
    }

    @Test
    public void googlePackagesAreShownToASpaceOnceItHoldsTheFramework() throws Exception {
        installApp("com.google.android.gms", "Google Play services");
        DockerService.setDefaultPid(0);
        IPackageManager pm = ReflectionHelpers.getStaticField(ActivityThread.class, "sPackageManager");
        assertNull(pm.getPackageInfo("com.google.android.gms", 0L, 0));

        assertTrue(UserPluginHelper.addPlugin(app, "com.google.android.gms", 0, null));
        waitFor(() -> PluginServiceClient.getInstance().isPluginPackage("com.google.android.gms", 0));
        assertNotNull(pm.getPackageInfo("com.google.android.gms", 0L, 0));
        // the framework's shared user is the clone's own uid
        assertEquals(PluginServiceClient.getInstance().getApplicationInfo("com.google.android.gms", 0, 0).uid,
                pm.getUidForSharedUser("com.google.uid.shared"));
    }
}
