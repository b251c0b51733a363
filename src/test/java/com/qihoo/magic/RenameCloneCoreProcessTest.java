package com.qihoo.magic;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rename after install: the name dialog stores the new name; a name another clone has is refused. */
public class RenameCloneCoreProcessTest extends CoreProcessJob {

    @Test
    public void renameDialogAfterInstallStoresTheNameAndRefusesATakenOne() throws Exception {
        installApp("com.whatsapp", "WhatsApp");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.f6);
        addFromPicker(main, "com.whatsapp");
        waitFor(() -> grid.getAdapter().getCount() == 1);
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.gf)).setText("Work chat");
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Work chat".equals(label(grid, 0)));
        assertFalse(first.isShowing());

        addFromPicker(main, "com.whatsapp");
        waitFor(() -> grid.getAdapter().getCount() == 2);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.gf)).setText("Work chat");
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(second.isShowing());
        assertEquals(app.getString(R.string.rename_name_exists), ShadowToast.getTextOfLatestToast());
    }
}
