package com.qihoo.magic;

import android.widget.GridView;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import unnamed.PluginDirHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Add: the picker lists the installed apps; the chosen one becomes a clone in the grid. */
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
}
