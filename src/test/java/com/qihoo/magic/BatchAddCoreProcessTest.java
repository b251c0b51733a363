package com.qihoo.magic;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;

import unnamed.PluginDirHelper;

import static org.junit.Assert.assertEquals;

/** Batch add: MainActivity started from the first-run guide with packageInfos installs each in turn. */
public class BatchAddCoreProcessTest extends CoreProcessJob {

    @Test
    public void firstRunBatchAddInstallsEachChosenApp() throws Exception {
        installApp("com.whatsapp", "WhatsApp");
        installApp("com.example.notes", "Notes");
        ArrayList<PackageInfo> chosen = new ArrayList<>();
        chosen.add(app.getPackageManager().getPackageInfo("com.whatsapp", 0));
        chosen.add(app.getPackageManager().getPackageInfo("com.example.notes", 0));
        Intent start = new Intent(app, MainActivity.class).putExtra("first", true)
                .putExtra("fromguide", true).putParcelableArrayListExtra("packageInfos", chosen);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        GridView grid = main.findViewById(R.id.f6);

        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals(1, rows("com.whatsapp"));
        assertEquals(1, rows("com.example.notes"));
        waitFor(() -> new File(PluginDirHelper.getBaseApkPath(app, 0, "com.example.notes")).isFile());
    }
}
