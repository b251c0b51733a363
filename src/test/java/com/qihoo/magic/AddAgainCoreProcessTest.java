package com.qihoo.magic;

import android.widget.GridView;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import unnamed.PluginConstants;
import unnamed.PluginDirHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Add again: the same app becomes a second clone under the next user id, with its own name. */
public class AddAgainCoreProcessTest extends CoreProcessJob {

    @Test
    public void addingTheSameAppAgainMakesASecondCloneUnderTheNextUser() throws Exception {
        installApp("com.whatsapp", "WhatsApp");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.f6);
        addFromPicker(main, "com.whatsapp");
        waitFor(() -> grid.getAdapter().getCount() == 1);
        addFromPicker(main, "com.whatsapp");

        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertTrue(new File(PluginDirHelper.getBaseApkPath(app, 1, "com.whatsapp")).isFile());
        // each clone runs under a virtual uid of its own
        assertNotEquals(PluginConstants.pluginManager().getApplicationInfo("com.whatsapp", 0, 0).uid,
                PluginConstants.pluginManager().getApplicationInfo("com.whatsapp", 0, 1).uid);
        assertEquals(2, rows("com.whatsapp"));
        assertEquals(new HashSet<>(Arrays.asList("WhatsApp1", "WhatsApp2")),
                new HashSet<>(Arrays.asList(label(grid, 0), label(grid, 1))));
    }
}
