package com.qihoo.magic;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;

import unnamed.PluginServiceClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A clone's notification, as its process's notification hook hands it to the plugin manager, goes up under the host with the clone's name. */
public class NotificationCoreProcessTest extends CoreProcessJob {

    @Test
    public void aClonesNotificationIsPostedUnderTheHostWithItsName() throws Exception {
        addClone("com.whatsapp", "WhatsApp");
        installApp("com.example.notes", "Notes");
        Notification notification = new Notification.Builder(app, "chat").setContentTitle("hi")
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();

        assertTrue(PluginServiceClient.getInstance().postNotification("com.whatsapp", 7, null, notification, 0));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification("com.whatsapp:0", 7);
        assertEquals("WhatsApp1", posted.extras.getString(Notification.EXTRA_SUBSTITUTE_APP_NAME));
        // an app that is no clone here: the hook lets the system have it
        assertFalse(PluginServiceClient.getInstance().postNotification("com.example.notes", 8, null, notification, 0));
    }
}
