package com.qihoo.magic;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import unnamed.PluginDirHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add: the picker lists the installed apps and follows their removal; the chosen one becomes a clone in the grid. */
public class AddCloneCoreProcessTest extends CoreProcessJob {

    @Test
    public void addClonesAnInstalledAppIntoThePluginFolderAndTheGrid() throws Exception {
        installApp("com.whatsapp", "WhatsApp");
        installApp("com.example.notes", "Notes");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.f6);
        addFromPicker(main, "com.whatsapp");

        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertTrue(new File(PluginDirHelper.getBaseApkPath(app, 0, "com.whatsapp")).isFile());
        assertEquals(1, rows("com.whatsapp"));
        assertEquals("WhatsApp1", label(grid, 0));
    }

    @Test
    public void thePickerDropsAnAppRemovedFromTheDevice() throws Exception {
        installApp("com.whatsapp", "WhatsApp");
        installApp("com.example.notes", "Notes");
        // a picker made again, as on rotation, holds one list
        AddAnimationActivity picker = Robolectric.buildActivity(AddAnimationActivity.class).setup().recreate().get();
        assertEquals(1, picker.getSupportFragmentManager().getFragments().size());
        ListView list = picker.findViewById(R.id.ju);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - 1);

        shadowOf(app.getPackageManager()).removePackage("com.example.notes");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.notes", null)));
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - 1);
        assertEquals("com.whatsapp", ((PackageInfo) list.getAdapter().getItem(list.getHeaderViewsCount())).packageName);
    }
}
