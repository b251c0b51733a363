package com.qihoo.magic;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppListItem;
import unnamed.CloneAppPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The float page: it lists the existing clones, a tap launches one, the title bar opens the app's screens. */
@Config(shadows = RunningApps.class)
public class FloatPanelCoreProcessTest extends CoreProcessJob {

    /** The page's grid cell of the package. */
    static View cell(View page, String packageName) {
        GridView grid = page.findViewById(R.id.cv);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object item = grid.getChildAt(i).getTag();
            if (item instanceof AppListItem && packageName.equals(((AppListItem) item).getPkgName())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    static void tapCell(View page, String packageName) {
        GridView grid = page.findViewById(R.id.cv);
        View cell = cell(page, packageName);
        grid.performItemClick(cell, grid.indexOfChild(cell), 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pageListsTheClonesLaunchesOneAndOpensTheAppScreens() throws Exception {
        installApp("com.example.notes", "Notes");
        installApp("com.whatsapp", "WhatsApp");
        RunningApps.run();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView mainGrid = main.findViewById(R.id.f6);
        addFromPicker(main, "com.example.notes");
        waitFor(() -> mainGrid.getAdapter().getCount() == 1);

        View page = FloatWindowTest.openPage();
        waitFor(() -> cell(page, "com.example.notes") != null && cell(page, "com.whatsapp") != null);
        assertEquals(1, ((AppListItem) cell(page, "com.example.notes").getTag()).clonePackages.size());
        // WhatsApp, a default app with no clone yet: a tap clones it.
        tapCell(page, "com.whatsapp");
        waitFor(() -> rows("com.whatsapp") == 1 && FloatWindowTest.icon() != null);

        View page2 = FloatWindowTest.pageFromIcon();
        waitFor(() -> cell(page2, "com.example.notes") != null);

        // The launch goes to the plugin manager's startMainActivityByService; the page closes and
        // the icon comes back.
        tapCell(page2, "com.example.notes");
        assertNull(FloatWindowTest.window(CloneAppPanel.class));
        assertNotNull(FloatWindowTest.icon());

        View again = FloatWindowTest.pageFromIcon();
        again.findViewById(R.id.h0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        again.findViewById(R.id.h1).performClick();
        assertEquals(SetActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
