package com.qihoo.magic;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.magic.notification.LockContainerActivity;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;
import unnamed.AuthorityManager;

import static com.qihoo.magic.CoreProcessJob.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock screen without notification access: its prompt row opens the system page and the permission guide. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAccessLockerProcessTest {

    static final String LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    @Test
    public void promptRowOpensTheSystemPageAndTheGuide() {
        Application app = RuntimeEnvironment.getApplication();
        // the device's settings app has the notification-access page
        ComponentName page = new ComponentName("com.android.settings", "com.android.settings.NotificationAccess");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(page);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(page, new IntentFilter(LISTENER_SETTINGS));

        LockContainerActivity lock = Robolectric.buildActivity(LockContainerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = lock.findViewById(R.id.ev);
        assertEquals(1, list.getAdapter().getCount());
        list.getChildAt(0).findViewById(R.id.m3).performClick();

        assertEquals(LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(AuthorityManager.getInstance().isRomAdapted());
        // the guide of this device's ROM opens the page again, with its tip over it
        assertEquals(LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        waitFor(() -> ShadowToast.getLatestToast() != null); // the tip shows from a looper thread of its own
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.gr);
        assertEquals(app.getString(R.string.i5) + app.getString(R.string.el), tip.getText().toString());
        assertTrue(AppConstants.openNotificationPermission);
        assertTrue(lock.isFinishing());
    }
}
