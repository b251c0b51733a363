package com.qihoo.magic;

import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.qihoo.magic.ui.DragGridView;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.PluginDirHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Remove: a clone dragged onto the delete target and confirmed loses its row and its tile; the other clone stays. */
public class RemoveCloneCoreProcessTest extends CoreProcessJob {

    static void touch(DragGridView grid, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void droppingACloneOnTheDeleteTargetRemovesItAfterConfirming() throws Exception {
        MainActivity main = mainWithTwoWhatsApps();
        DragGridView grid = main.findViewById(R.id.f6);
        // the toast names the clone that was dropped, not the app's latest clone
        String name = label(grid, 0), other = label(grid, 1);

        View cell = grid.getChildAt(0);
        touch(grid, MotionEvent.ACTION_DOWN, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 0, 0);
        ShadowLooper.idleMainLooper();
        View delete = main.findViewById(R.id.f_);
        assertEquals(View.VISIBLE, main.findViewById(R.id.f7).getVisibility());
        // The drop point is where the dragged copy's corner lands: the touch plus a fixed offset.
        touch(grid, MotionEvent.ACTION_MOVE, 0, 0);
        float[] offset = grid.getDragFloatPos();
        int[] target = new int[2];
        delete.getLocationOnScreen(target);
        float x = target[0] + delete.getWidth() / 2f - offset[0];
        float y = target[1] + delete.getHeight() / 2f - offset[1];
        touch(grid, MotionEvent.ACTION_MOVE, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.getString(R.string.ay, name).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals(other, label(grid, 0));
        assertEquals(1, rows("com.whatsapp"));
        assertFalse(new File(PluginDirHelper.getBaseApkPath(app, 0, "com.whatsapp")).exists());
        assertTrue(new File(PluginDirHelper.getBaseApkPath(app, 1, "com.whatsapp")).isFile());
    }
}
