package com.qihoo.magic;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.PluginContract;
import unnamed.UserPluginHelper;
import unnamed.PluginDirHelper;
import unnamed.PluginServiceClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the jobs that cross from the screens into the plugin manager. They run in the
 * :CoreService JVM, where the app's own start installs PluginManagerService; each job's class gets
 * a JVM of its own (a fresh process, as the plugin manager keeps its state in statics). The
 * installed apps are APKs made for the tests (aapt, a manifest with one launcher activity each,
 * under src/test/resources/apks).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CoreProcessJob {

    final Application app = RuntimeEnvironment.getApplication();

    /** An app on the device: its APK, and a launcher activity as the system's package manager lists it. */
    void installApp(String packageName, String label) throws Exception {
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        try (InputStream in = getClass().getResourceAsStream("/apks/" + packageName + ".apk")) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = true;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        installWithLauncher(info);
    }

    /** Installs the package with a launcher activity, as the system's package manager lists it. */
    static void installWithLauncher(PackageInfo info) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Runs the main looper until the condition holds: installs and list loads run on threads of their own. */
    static void waitFor(BooleanSupplier condition) {
        // real time: the looper's clock moves 100 ms a round, while installs run on other threads
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** MainActivity's add button, then the picker's row of the package; its result goes back to MainActivity. */
    static void addFromPicker(MainActivity main, String packageName) {
        main.findViewById(R.id.o).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddAnimationActivity.class.getName(), pick.getComponent().getClassName());
        AddAnimationActivity picker = Robolectric.buildActivity(AddAnimationActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.ju);
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        int position = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            PackageInfo info = (PackageInfo) adapter.getItem(i);
            if (info != null && info.packageName.equals(packageName)) {
                position = i;
            }
        }
        adapter.getView(position, null, list).findViewById(R.id.lq).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Installs the app and adds it from MainActivity's picker; returns once the plugin manager holds the clone. */
    MainActivity addClone(String packageName, String label) throws Exception {
        installApp(packageName, label);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        addFromPicker(main, packageName);
        waitFor(() -> PluginServiceClient.getInstance().isPluginPackage(packageName, 0));
        return main;
    }

    /** WhatsApp cloned under users 0 and 1, and MainActivity showing both tiles. */
    MainActivity mainWithTwoWhatsApps() throws Exception {
        installApp("com.whatsapp", "WhatsApp");
        assertTrue(UserPluginHelper.addPlugin(app, "com.whatsapp", 0, null));
        assertTrue(UserPluginHelper.addPlugin(app, "com.whatsapp", 1, null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.f6);
        waitFor(() -> grid.getChildCount() >= 2);
        return main;
    }

    /** The package's rows in the clones' own records (the plugins provider). */
    int rows(String packageName) {
        try (Cursor cursor = app.getContentResolver().query(PluginContract.CONTENT_URI, null,
                "package_name=?", new String[] {packageName}, null)) {
            return cursor.getCount();
        }
    }

    static String label(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.jg)).getText().toString();
    }
}
