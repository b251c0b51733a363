package com.qihoo.magic.notification;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.SharedPrefHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock screen in the :locker process, with the notifications the system handed to NLService. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenLockerProcessTest {

    final Application app = RuntimeEnvironment.getApplication();

    /** The system's part: notification access granted, so it binds the listener and hands it the posted notifications. */
    private NLService bindListenerWith(String... packages) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NLService.class).flattenToString());
        NLService service = Robolectric.buildService(NLService.class).create().bind().get();
        for (String packageName : packages) {
            post(service, packageName, "Message from " + packageName, true);
        }
        return service;
    }

    /** A notification that another app posts, as the system hands it to the listener. */
    private StatusBarNotification post(NLService service, String packageName, String title, boolean ownView) {
        Intent open = new Intent(Intent.ACTION_VIEW).setPackage(packageName);
        Notification.Builder builder = new Notification.Builder(app, "chat").setSmallIcon(R.drawable.f2)
                .setContentTitle(title).setContentText("hello")
                .setContentIntent(PendingIntent.getActivity(app, ++posted, open, PendingIntent.FLAG_IMMUTABLE));
        Notification notification = builder.build();
        if (ownView) {
            notification.contentView = builder.createContentView();
        }
        String key = shadowOf(service).addActiveNotification(packageName, posted, notification);
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                return sbn;
            }
        }
        throw new AssertionError(key);
    }

    private int posted;

    private static LockContainerActivity openLockScreen() {
        LockContainerActivity lock = Robolectric.buildActivity(LockContainerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return lock;
    }

    private static void swipeFirstRowLeft(ListView list) {
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, y, 0));
        // the row slides out over the next frames
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View window = list.getRootView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void lockScreenShowsClockBatteryAndNotificationsThatOpenAndSwipeAway() {
        // a zone a whole day behind GMT+8: the clock, date and weekday are all in the device's zone
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-16:00"));
        NLService service = bindListenerWith("com.whatsapp", "com.facebook.orca", "org.telegram.messenger");
        LockContainerActivity lock = openLockScreen();
        ViewPager pager = lock.findViewById(R.id.ee);
        assertEquals(1, pager.getCurrentItem());

        Calendar local = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()),
                ((TextView) lock.findViewById(R.id.ej)).getText().toString());
        assertEquals(lock.getResources().getStringArray(R.array.c)[local.get(Calendar.MONTH)] + local.get(Calendar.DAY_OF_MONTH),
                ((TextView) lock.findViewById(R.id.ek)).getText().toString());
        assertEquals(lock.getResources().getStringArray(R.array.d)[local.get(Calendar.DAY_OF_WEEK) - 1],
                ((TextView) lock.findViewById(R.id.el)).getText().toString());

        TextView battery = lock.findViewById(R.id.en);
        assertEquals(View.INVISIBLE, battery.getVisibility());
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, battery.getVisibility());
        assertEquals("45%", battery.getText().toString());

        ListView list = lock.findViewById(R.id.ev);
        assertEquals(3, list.getAdapter().getCount());
        swipeFirstRowLeft(list);
        assertEquals(2, list.getAdapter().getCount());
        StatusBarNotification[] left = service.getActiveNotifications();
        assertEquals(2, left.length);
        assertFalse(lock.isFinishing());

        // the first row left is the first notification left: a tap opens its app
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(left[0].getPackageName(), shadowOf(app).getNextStartedActivity().getPackage());
        assertTrue(lock.isFinishing());
    }

    /** What the list shows: the listener's notifications less three music apps' and those without a view, untitled last. */
    @Test
    public void listKeepsViewedNotificationsUntitledLastAndPicksUpNewOnes() {
        NLService service = bindListenerWith("com.spotify.music");
        post(service, "com.example.mail", "", true);
        post(service, "com.example.news", "Headline", false);
        post(service, "com.whatsapp", "Hi", true);
        ArrayList<StatusBarNotification> shown = NLService.getAllShownStatusBarNotificatons();
        assertEquals(Arrays.asList("com.whatsapp", "com.example.mail"),
                Arrays.asList(shown.get(0).getPackageName(), shown.get(1).getPackageName()));
        assertEquals(2, shown.size());

        ListView list = openLockScreen().findViewById(R.id.ev);
        service.onNotificationPosted(post(service, "org.telegram.messenger", "New", true));
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getAdapter().getCount());
        // more posts within 15 s don't refresh the list
        service.onNotificationPosted(post(service, "com.facebook.orca", "Newer", true));
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void unlockSlideFinishesTheLockScreen() {
        LockContainerActivity lock = openLockScreen();
        ((ViewPager) lock.findViewById(R.id.ee)).setCurrentItem(0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void lockScreenShowsTheCustomWallpaperWhenOneIsSetElseTheDefault() throws Exception {
        ImageView wallpaper = openLockScreen().findViewById(R.id.ef);
        assertFalse(wallpaper.getDrawable() instanceof BitmapDrawable);

        File picked = new File(app.getFilesDir(), "wallpaper.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(6, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SharedPrefHelper.setString(app, "key_custom_wallpaper", picked.getPath());
        wallpaper = openLockScreen().findViewById(R.id.ef);
        assertEquals(6, ((BitmapDrawable) wallpaper.getDrawable()).getBitmap().getWidth());
    }
}
