package com.qihoo.magic;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.qihoo.view.ChooserActivity;
import com.qihoo.view.ShareProxyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChooserAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share from a clone: the chooser and the share proxy list the targets and start a chosen clone in its stub. */
public class ShareCoreProcessTest extends CoreProcessJob {

    @Test
    public void theChooserAndTheShareProxyStartAChosenCloneInItsStubAndAnotherAppDirectly() throws Exception {
        addClone("com.example.notes", "Notes");
        installApp("com.whatsapp", "WhatsApp");
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the picker's start
        }
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        for (String pkg : new String[] {"com.example.notes", "com.whatsapp"}) {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"), send);
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi");
        Intent chooser = Intent.createChooser(share, "Share").putExtra("USER_ID", 0);

        List<Intent> started = new ArrayList<>();
        for (String pkg : new String[] {"com.example.notes", "com.whatsapp"}) {
            ChooserActivity activity = Robolectric.buildActivity(ChooserActivity.class, chooser).setup().get();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ChooserAdapter targets = (ChooserAdapter) dialog.getListView().getAdapter();
            int row = 0;
            while (!targets.getIntent(row).getComponent().getPackageName().equals(pkg)) {
                row++;
            }
            shadowOf(dialog).clickOnItem(row);
            assertTrue(activity.isFinishing());
            started.add(shadowOf(app).getNextStartedActivity());
        }
        assertStub("com.example.notes.Main", started.get(0));
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.Main"), started.get(1).getComponent());

        // the share proxy of the other apps lists the clones only
        Robolectric.buildActivity(ShareProxyActivity.class, new Intent(share).setClassName(app, "magic.share_remain.apps")).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(0);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertStub("com.example.notes.Main", shadowOf(app).getNextStartedActivity());
    }

    private static void assertStub(String cloneActivity, Intent started) {
        assertTrue(started.getComponent().getClassName().startsWith("com.dralerio.droidplugin.stub."));
        Intent clone = started.getParcelableExtra("com.dralerio.droidplugin.OldIntent");
        assertEquals(cloneActivity, clone.getComponent().getClassName());
    }
}
