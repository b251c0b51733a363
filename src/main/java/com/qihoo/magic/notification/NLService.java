/*
 * Notification listener that announces changes through a local broadcast of ACTION_NOTIFY_CHANGED.
 * It broadcasts when it is bound, when a notification is removed and, at most once every 15
 * seconds, when one is posted. The running instance is kept in a static field, so static helpers
 * can read the active notifications, filtered and sorted, without a reference to the service.
 * Other static helpers keep the locker on/off flag in the locker preferences, starting or stopping
 * this service to match, and pick an icon for a notification. Destroying the service exits the
 * whole process.
 */
package com.qihoo.magic.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.qihoo.magic.DockerApplication;

import java.util.ArrayList;

import unnamed.NotificationSorter;
import unnamed.AnalyticsEvents;
import unnamed.PrefsHelper2;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NLService extends NotificationListenerService {
    /**
     * Set in onCreate and cleared in onDestroy. While it is null, getAllShownStatusBarNotificatons
     * returns null.
     */
    private static NLService instance;
    /**
     * Starting at 0 means the first posted notification always broadcasts.
     */
    private long lastNotifyTime = 0;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before the sleep and exit, so static callers see no instance during the 200 ms
        // pause.
        instance = null;
        SystemClock.sleep(200);
        System.exit(0);
    }
    /**
     * True from onBind until onUnbind. Because it is static, it reflects whichever instance was
     * last bound.
     */
    public  static boolean mBind=false;

    @Override
    public IBinder onBind(Intent intent) {
        mBind=true;
        final Intent sendIntent = new Intent(ACTION_NOTIFY_CHANGED);
        // Listeners are told to refresh as soon as the system binds, before any notification event
        // arrives.
        LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent);
        return super.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mBind=false;
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Sets this component to disabled and then enabled again. DONT_KILL_APP keeps the app process
     * running across both changes.
     */
    public void toggleNotificationListenerService() {
        final ComponentName thisComponent = new ComponentName(this, NLService.class);
        final PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        long curT = System.currentTimeMillis();
        // Throttle example: with the last broadcast at 10,000 ms, a post at 20,000 ms (gap 10,000)
        // is dropped. A post at 25,001 ms broadcasts and becomes the new mark. Dropped posts are
        // not queued.
        boolean needNotify = ((curT - lastNotifyTime) > 15 * 1000);
        if ( needNotify) {
            final Intent i = new Intent(ACTION_NOTIFY_CHANGED);
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);
            lastNotifyTime = curT;
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Removals broadcast every time and leave lastNotifyTime untouched, so they never hold
        // back a later posted broadcast.
        final Intent i = new Intent(ACTION_NOTIFY_CHANGED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }


    public static NLService getNotificationListenerService() {
        return instance;
    }



    /**
     * Returns null when the service is not running and an empty list when nothing is active. If an
     * exception is thrown, it returns whatever was collected before it. Sorting by
     * NotificationSorter runs only when the active array is non-empty.
     */
    public static ArrayList getAllShownStatusBarNotificatons() {
        ArrayList<StatusBarNotification> result = null;
        NLService nlservice = NLService.getNotificationListenerService();
        if (nlservice != null) {
            try {
                result = new ArrayList<StatusBarNotification>();
                StatusBarNotification[] statusBarNotifications = nlservice
                        .getActiveNotifications();

                if (statusBarNotifications != null && statusBarNotifications.length > 0) {
                    for (StatusBarNotification sbn : statusBarNotifications) {
                        String packageName = sbn.getPackageName();
                        // Notifications from these three packages are skipped.
                        if (packageName.equals("com.shazam.android") || packageName.equals("com.spotify.music")
                                || packageName.equals("com.soundcloud.android")) {
                            continue;
                        }

                        Notification n = sbn.getNotification();
                        // Only notifications with a non-null contentView are kept.
                        if (n.contentView != null) {
                            result.add(sbn);
                        }
                    }
                    NotificationSorter.resortNotificationList(result);
                }
            } catch (Exception e) {
                //do nothing
            }
        }
        return result;
    }

    /**
     * Defaults to false when the flag has never been written.
     */
    public static boolean getLockerSate() {
        return PrefsHelper2.getSharedPreferences(PREF_XML_LOCKER)
                .getBoolean(PREF_LOCKER_STATE, false);
    }

    public static void setLockerState(boolean state) {
        final SharedPreferences prefs = PrefsHelper2
                .getSharedPreferences(PREF_XML_LOCKER);
        boolean isUserFirstOpen = prefs.getBoolean(PREF_USER_FIRST_OPEN,
                false);
        // Records that the user has set the locker at least once. It is written only the first
        // time, asynchronously with apply.
        if (!isUserFirstOpen) {
            prefs.edit()
                    .putBoolean(PREF_USER_FIRST_OPEN, true)
                    .apply();
        }
        // commit writes the state synchronously, before the service is started or stopped below.
        prefs.edit().putBoolean(PREF_LOCKER_STATE, state).commit();
        if (state == true) {
            AnalyticsEvents.logEventReport(
                    "locker_page_operate_state", "state", "1");
            // Turning the locker on starts this service and logs state 1. Turning it off stops the
            // service and logs state 0. Both go through the application context.
            DockerApplication.getAppContext().startService(
                    new Intent(DockerApplication.getAppContext(),
                            NLService.class));
        } else {
            AnalyticsEvents.logEventReport(
                    "locker_page_operate_state", "state", "0");
            DockerApplication.getAppContext().stopService(
                    new Intent(DockerApplication.getAppContext(),
                            NLService.class));

        }
    }

    /**
     * Preference file name, its two keys, and the action of the local broadcast sent on
     * notification changes.
     */
    public final static String PREF_XML_LOCKER = "locker";
    public final static String PREF_LOCKER_STATE = "state";
    public final static String PREF_USER_FIRST_OPEN = "user_first_open";
    public static final String ACTION_NOTIFY_CHANGED = "on_notification_changed";

    /**
     * On API 23 and later the notification's small Icon is tried first. If it is null or loading
     * throws, the package's app icon is used instead. Null is returned when the package cannot be
     * found.
     */
    public static Drawable getNotificationIcon(StatusBarNotification statusBarNotification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Icon icon = statusBarNotification.getNotification().getSmallIcon();
            if (icon != null) {
                try {
                    return icon.loadDrawable(DockerApplication.getAppContext());
                } catch (Exception e) {
                    Log.d("NLServiceN", "statusbar smallicon load failed " + statusBarNotification.getPackageName());
                }
            } else {
                Log.d("NLServiceN", "statusbar smallicon is null " + statusBarNotification.getPackageName());
            }
        }
        Drawable appIcon = null;
        try {
            appIcon = DockerApplication.getAppContext().getPackageManager().getApplicationIcon(statusBarNotification.getPackageName());
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return appIcon;
    }

}
