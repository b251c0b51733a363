package com.qihoo.magic;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.dralerio.droidplugin.stub.ActivityStub;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import unnamed.ActivityTokenUtils;
import unnamed.DockerService;
import unnamed.PluginDirHelper;
import unnamed.PluginHost;
import unnamed.PluginProcessManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 4, in the stub process :Plugin0: the system launches the stub activity with the extras the
 * plugin manager gave it (VirtualProcessManager.startReplacedActivity), and the clone's
 * Application and launcher activity come up from its APK. The APK (made here with aapt) names as
 * its application and activity classes this JVM holds: Robolectric runs no dex.
 */
public class LaunchClonePluginProcessTest extends CoreProcessJob {
    static final String CLONE = "com.example.clone";

    public static class CloneApplication extends Application {
        boolean created;

        @Override
        public void onCreate() {
            created = true;
        }
    }

    public static class CloneMain extends Activity {
    }

    /** The clone's APK in its Plugin folder, as the installer copies it. */
    File cloneApk(int userId) throws Exception {
        File dir = Files.createTempDirectory("clone").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + CLONE + "\">"
                + "<application android:name=\"" + CloneApplication.class.getName() + "\"><activity android:name=\"" + CloneMain.class.getName() + "\">"
                + "<intent-filter><action android:name=\"android.intent.action.MAIN\"/><category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter>"
                + "</activity></application></manifest>");
        File apk = new File(PluginDirHelper.getBaseApkPath(app, userId, CLONE));
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        return apk;
    }

    @Test
    public void stubActivityRunsTheClone() throws Exception {
        assertTrue(DockerService.isVirtualProcess());
        // the app's start installed the hooks in the stub process: a clone's notifications go through them
        assertTrue(java.lang.reflect.Proxy.isProxyClass(org.robolectric.util.ReflectionHelpers.getStaticField(android.app.NotificationManager.class, "sService").getClass()));
        File apk = cloneApk(0);
        // the app on the device that was cloned
        PackageInfo original = new PackageInfo();
        original.packageName = CLONE;
        original.applicationInfo = new ApplicationInfo();
        original.applicationInfo.packageName = CLONE;
        original.applicationInfo.sourceDir = apk.getPath();
        installWithLauncher(original);

        ActivityInfo target = new ActivityInfo();
        target.packageName = CLONE;
        target.name = CloneMain.class.getName();
        target.processName = CLONE;
        target.applicationInfo = new ApplicationInfo();
        target.applicationInfo.packageName = CLONE;
        target.applicationInfo.className = CloneApplication.class.getName();
        target.applicationInfo.sourceDir = apk.getPath();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(CLONE, CloneMain.class.getName()));
        Intent stub = new Intent().setComponent(new ComponentName(app, ActivityStub.P0.class))
                .putExtra("target_vuid", 10001).putExtra("userId", 0)
                .putExtra("com.dralerio.droidplugin.OldIntent", launch)
                .setType(launch.filterHashCode() + "/" + CLONE)
                .putExtra("target_info", target);

        // what ActivityThread.performLaunchActivity does with the system's LaunchActivityItem
        ActivityThread thread = (ActivityThread) RuntimeEnvironment.getActivityThread();
        Activity activity = thread.getInstrumentation().newActivity(app.getClassLoader(), ActivityStub.P0.class.getName(), stub);
        ActivityController.of(activity, stub).setup();

        assertTrue(activity instanceof CloneMain);
        assertEquals(launch.getComponent(), activity.getIntent().getComponent());
        CloneApplication clone = (CloneApplication) activity.getApplication();
        assertTrue(clone.created);
        assertEquals(CLONE, clone.getPackageName());
        // the clone's classes come through the class loader of its APK (here from its parent)
        assertTrue(PluginProcessManager.getClassLoader(CLONE).toString().contains(apk.getPath()));
        assertEquals(CLONE, DockerService.getPackageName());
        assertNotNull(PluginHost.getInstance());
        assertSame(activity, ActivityTokenUtils.getActivity(ActivityTokenUtils.getActivityToken(activity)));

        // the process runs one clone: another clone's launch here stays the stub
        target.packageName = target.processName = target.applicationInfo.packageName = "com.example.other";
        stub.putExtra("target_info", target);
        assertTrue(thread.getInstrumentation().newActivity(app.getClassLoader(), ActivityStub.P0.class.getName(), stub) instanceof ActivityStub);
    }
}
