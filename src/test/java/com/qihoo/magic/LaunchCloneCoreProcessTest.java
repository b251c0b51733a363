package com.qihoo.magic;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.view.View;
import android.widget.GridView;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppApkItem;
import unnamed.StopWatchManager;
import unnamed.PluginConstants;
import unnamed.PluginServiceClient;
import unnamed.UserPluginHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch: a tap on a clone's tile starts the clone's activity in a stub activity of a :PluginN process. */
public class LaunchCloneCoreProcessTest extends CoreProcessJob {

    /** Taps the tile of the package's clone under the user and returns the stub intent that the plugin manager starts. */
    Intent tap(MainActivity main, GridView grid, String packageName, int userId) {
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // the tile's label comes with the grid's next load
        waitFor(() -> cell(grid, packageName, userId) != null);
        View cell = cell(grid, packageName, userId);
        main.onItemClick(grid, cell, 0, 0);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent stub = shadowOf(app).getNextStartedActivity();
        return stub;
    }

    static View cell(GridView grid, String packageName, int userId) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            AppApkItem item = (AppApkItem) cell.getTag();
            if (packageName.equals(item.packageInfo.packageName) && item.sortIndex == userId && item.label != null) {
                return cell;
            }
        }
        return null;
    }

    /** The stub activity's process; the stub process reports the clone's activity as created. */
    String started(Intent stub) throws Exception {
        ActivityInfo stubInfo = app.getPackageManager().getActivityInfo(stub.getComponent(), 0);
        PluginServiceClient.getInstance().onActivityCreated(stubInfo, stub.getParcelableExtra("target_info"), new Binder(), 0, stub.getIntExtra("userId", -1));
        ShadowLooper.idleMainLooper();
        return stubInfo.processName;
    }

    @Test
    public void aTapStartsTheCloneInAStubProcessOfItsOwn() throws Exception {
        installApp("com.example.notes", "Notes");
        assertTrue(UserPluginHelper.addPlugin(app, "com.example.notes", 0, null));
        waitFor(() -> PluginServiceClient.getInstance().isPluginPackage("com.example.notes", 0));
        MainActivity main = mainWithTwoWhatsApps();
        GridView grid = main.findViewById(R.id.f6);
        waitFor(() -> grid.getChildCount() == 3);

        Intent stub = tap(main, grid, "com.whatsapp", 0);
        // the launching overlay is up; the stub carries the clone's intent, target and user
        assertNotNull(MainActivity.getLaunchingFw(main));
        Intent old = stub.getParcelableExtra("com.dralerio.droidplugin.OldIntent");
        assertEquals("com.whatsapp", old.getComponent().getPackageName());
        assertEquals("com.whatsapp", stub.<ActivityInfo>getParcelableExtra("target_info").packageName);
        assertEquals(0, stub.getIntExtra("userId", -1));
        assertEquals(PluginConstants.pluginManager().getApplicationInfo("com.whatsapp", 0, 0).uid, stub.getIntExtra("target_vuid", -1));
        String whatsapp = started(stub);
        assertTrue(whatsapp, whatsapp.matches(app.getPackageName() + ":Plugin\\d+"));
        // the clone's activity came: the launch callback stopped the cold-start watch
        assertEquals(-1, StopWatchManager.stop("main_cold_launch_com.whatsapp"));

        assertEquals(whatsapp, started(tap(main, grid, "com.whatsapp", 0)));
        // Notes left the device: its clone starts from the launcher activity the plugin manager read from its APK
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.example.notes", "com.example.notes.Main"));
        shadowOf(app.getPackageManager()).removePackage("com.example.notes");
        Intent notesStub = tap(main, grid, "com.example.notes", 0);
        assertEquals("com.example.notes.Main", ((Intent) notesStub.getParcelableExtra("com.dralerio.droidplugin.OldIntent")).getComponent().getClassName());
        String notes = started(notesStub);
        String secondWhatsapp = started(tap(main, grid, "com.whatsapp", 1));
        assertNotEquals(whatsapp, notes);
        assertNotEquals(whatsapp, secondWhatsapp);
        assertNotEquals(notes, secondWhatsapp);
    }
}
