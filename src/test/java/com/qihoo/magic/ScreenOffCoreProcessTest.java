package com.qihoo.magic;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.qihoo.magic.notification.LockContainerActivity;
import com.qihoo.magic.notification.NLService;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen going off, as the receiver that the :CoreService process registers at start hears it. */
public class ScreenOffCoreProcessTest extends CoreProcessJob {

    private Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !LockContainerActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void screenOffStartsTheLockScreenOnlyWhileTheLockerIsOnAndNoCallRuns() {
        assertNull(screenOff());
        NLService.setLockerState(true);
        Intent lock = screenOff();
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertNull(screenOff());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        NLService.setLockerState(false);
        assertNull(screenOff());
    }
}
