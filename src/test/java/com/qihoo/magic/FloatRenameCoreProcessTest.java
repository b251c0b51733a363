package com.qihoo.magic;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.PluginContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Renaming a clone from the float page stores the name; a name another clone has is refused. */
@Config(shadows = RunningApps.class)
public class FloatRenameCoreProcessTest extends CoreProcessJob {

    private List<String> names() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(PluginContract.CONTENT_URI,
                new String[] {PluginContract.COLUMN_MUTIPLE_NAME}, null, null, null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    @Test
    public void renameFromThePageStoresTheNameAndRefusesATakenOne() throws Exception {
        installApp("com.whatsapp", "WhatsApp");
        RunningApps.run();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView mainGrid = main.findViewById(R.id.f6);
        addFromPicker(main, "com.whatsapp");
        waitFor(() -> mainGrid.getAdapter().getCount() == 1);
        addFromPicker(main, "com.whatsapp");
        waitFor(() -> mainGrid.getAdapter().getCount() == 2);

        View page = FloatWindowTest.openPage();
        waitFor(() -> FloatPanelCoreProcessTest.cell(page, "com.whatsapp") != null);
        // Two clones: the tap opens their list; each row's edit button opens the name dialog.
        FloatPanelCoreProcessTest.tapCell(page, "com.whatsapp");
        ListView list = (ListView) page.findViewById(R.id.jj).getParent().getParent();
        ShadowLooper.idleMainLooper();
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.gn)).getText().toString();
        String second = ((TextView) list.getChildAt(1).findViewById(R.id.gn)).getText().toString();
        list.getChildAt(0).findViewById(R.id.jj).performClick();
        EditText name = page.findViewById(R.id.l2);
        name.setText(second);
        page.findViewById(R.id.ff).performClick();
        assertEquals(app.getString(R.string.rename_name_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(name.isShown());

        name.setText("Work chat");
        page.findViewById(R.id.ff).performClick();
        assertFalse(name.isShown());
        assertTrue(names().contains("Work chat"));
        assertTrue(names().contains(second));
        assertFalse(names().contains(first));
    }
}
