package com.qihoo.magic.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CheckBox;

import com.dralerio.droidplugin.CoreService;
import com.qihoo.magic.MainActivity;
import com.qihoo.magic.notification.NLService;
import com.qihoo360.mobilesafe.ui.common.layout.CommonListRowSwitcher;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The smart lock's guide and settings, opened from the main screen (main UI process). */
@RunWith(RobolectricTestRunner.class)
public class SmartLockTest {

    @Before
    public void mainProcessCantReachThePluginManager() {
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), CoreService.class));
    }

    private static Intent nextStarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return next;
    }

    /** The main screen opens the guide on its second entry; with the box checked, exit turns the locker on. */
    @Test
    public void guideOpensOnSecondEntryAndExitWithBoxTurnsLockerOn() {
        assertNull(nextStarted(Robolectric.buildActivity(MainActivity.class).setup().get()));
        Intent guideIntent = nextStarted(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(SmartLockGuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        SmartLockGuideActivity guide = Robolectric.buildActivity(SmartLockGuideActivity.class, guideIntent).setup().get();
        assertTrue(((CheckBox) guide.findViewById(R.id.fs)).isChecked());
        guide.findViewById(R.id.ft).performClick();
        assertTrue(NLService.getLockerSate());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideExitWithBoxClearedLeavesLockerOffButBackTurnsItOn() {
        SmartLockGuideActivity guide = Robolectric.buildActivity(SmartLockGuideActivity.class).setup().get();
        ((CheckBox) guide.findViewById(R.id.fs)).setChecked(false);
        guide.findViewById(R.id.ft).performClick();
        assertFalse(NLService.getLockerSate());
        assertTrue(guide.isFinishing());

        SmartLockGuideActivity again = Robolectric.buildActivity(SmartLockGuideActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(NLService.getLockerSate());
        assertTrue(again.isFinishing());
    }

    /** The drawer's smart-lock row opens the settings; the switch turns the locker on, and off through its dialog. */
    @Test
    public void settingsSwitchTurnsLockerOnAndOffThroughConfirm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.j5).performClick();
        Intent settingsIntent = nextStarted(main);
        assertEquals(SmartLockSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        SmartLockSettingActivity settings = Robolectric.buildActivity(SmartLockSettingActivity.class, settingsIntent).setup().get();
        CommonListRowSwitcher row = settings.findViewById(R.id.fu);
        assertFalse(row.isChecked());

        row.performClick();
        assertTrue(NLService.getLockerSate());
        assertEquals(settings.getString(R.string.f6), ShadowToast.getTextOfLatestToast());

        // off asks first: "not now" keeps the locker on
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(row.isChecked());
        assertTrue(NLService.getLockerSate());

        row.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.f).performClick();
        assertFalse(NLService.getLockerSate());
        assertFalse(row.isChecked());
    }
}
