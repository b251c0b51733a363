package com.qihoo.magic;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.magic.ui.DragGridView;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.AppApkItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shortcut: the home-screen shortcut that the app makes for a clone opens JumpBridge, which launches that user's clone. */
public class ShortcutLaunchCoreProcessTest extends CoreProcessJob {

    /** The shortcut intent of the last INSTALL_SHORTCUT broadcast. */
    Intent shortcut() {
        Intent found = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                found = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            }
        }
        return found;
    }

    /** Drags the tile of the user's clone onto MainActivity's menu button, which asks the ROM's producer for its shortcut. */
    static void dropOnMenu(MainActivity main, DragGridView grid, int userId) {
        View cell = ((AppApkItem) grid.getChildAt(0).getTag()).sortIndex == userId ? grid.getChildAt(0) : grid.getChildAt(1);
        RemoveCloneCoreProcessTest.touch(grid, MotionEvent.ACTION_DOWN, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, grid.indexOfChild(cell), 0);
        ShadowLooper.idleMainLooper();
        RemoveCloneCoreProcessTest.touch(grid, MotionEvent.ACTION_MOVE, 0, 0);
        float[] offset = grid.getDragFloatPos();
        View menu = MainActivity.getMenuButton(main);
        int[] target = new int[2];
        menu.getLocationOnScreen(target);
        float x = target[0] + menu.getWidth() / 2f - offset[0];
        float y = target[1] + menu.getHeight() / 2f - offset[1];
        RemoveCloneCoreProcessTest.touch(grid, MotionEvent.ACTION_MOVE, x, y);
        RemoveCloneCoreProcessTest.touch(grid, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void theClonesShortcutLaunchesItThroughJumpBridge() throws Exception {
        installApp("com.example.notes", "Notes");
        MainActivity main = mainWithTwoWhatsApps();
        DragGridView grid = main.findViewById(R.id.f6);
        // the second clone's tile dragged onto the menu button makes its shortcut
        dropOnMenu(main, grid, 1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent shortcut = shortcut();
        assertNotNull(shortcut);
        assertEquals(1, shortcut.getIntExtra("USER_ID", -1));

        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        Robolectric.buildActivity(JumpBridge.class, shortcut).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent stub = shadowOf(app).getNextStartedActivity();
        assertEquals(1, stub.getIntExtra("userId", -1));
        assertEquals("com.whatsapp", ((Intent) stub.getParcelableExtra("com.dralerio.droidplugin.OldIntent")).getComponent().getPackageName());

        // an app on the device that is no clone: its toast, and the bridge closes
        Intent notes = new Intent(shortcut).putExtra("com.dralerio.droidplugin.target.ComponentName", "com.example.notes");
        JumpBridge bridge = Robolectric.buildActivity(JumpBridge.class, notes).setup().get();
        assertEquals(app.getString(R.string.c3), ShadowToast.getTextOfLatestToast());
        assertEquals(true, bridge.isFinishing());
    }
}
