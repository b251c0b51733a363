package com.qihoo.magic;

import android.app.ActivityThread;
import android.content.pm.IPackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The :locker process: the app's start installs the hooks there too, and the locker's own calls
 * still get the system's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class HooksLockerProcessTest {

    @Test
    public void hooksAreInstalledAndTheLockersOwnCallsReachTheSystem() throws Exception {
        String host = RuntimeEnvironment.getApplication().getPackageName();
        IPackageManager pm = ReflectionHelpers.getStaticField(ActivityThread.class, "sPackageManager");
        assertTrue(Proxy.isProxyClass(pm.getClass()));
        assertEquals(RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir,
                pm.getApplicationInfo(host, 0L, 0).sourceDir);
    }
}
