package com.qihoo.magic;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import unnamed.PushNotifier;
import unnamed.UserPluginHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Core-process events: CoreProcessReceiver, which DockerApplication registers in :CoreService. */
public class CoreEventsCoreProcessTest extends CoreProcessJob {

    void pushConfig(String title, long time) throws Exception {
        File file = app.getFileStreamPath("push_config.dat");
        Files.write(file.toPath(), ("{\"notify\": {\"enabled\": true, \"type\": 2, \"title\": \"" + title
                + "\", \"content\": \"Clone your games too\", \"dest\": \"\", \"url\": \"http://www.appvendor.example/news\"}}")
                .getBytes("UTF-8"));
        assertTrue(file.setLastModified(time));
    }

    /** The screen comes on: the push notice that the receiver posts, if any. */
    Notification screenOn() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        notifications.cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        return shadowOf(notifications).getNotification(PushNotifier.NOTIFY_ID_PUSH);
    }

    @Test
    public void eachPushConfigFileIsShownOnce() throws Exception {
        pushConfig("News", 1600000000000L);
        Notification notice = screenOn();
        assertEquals("News", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Uri.parse("http://www.appvendor.example/news"),
                shadowOf(notice.contentIntent).getSavedIntent().getData());
        assertNull(screenOn());

        pushConfig("More news", 1600000100000L);
        assertEquals("More news", screenOn().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void anAppRemovedFromTheDeviceTakesItsCloneAlong() throws Exception {
        installApp("com.whatsapp", "WhatsApp");
        assertTrue(UserPluginHelper.addPlugin(app, "com.whatsapp", 0, null));
        waitFor(() -> rows("com.whatsapp") == 1);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.whatsapp")));
        waitFor(() -> rows("com.whatsapp") == 0);
    }
}
