/*
 * One instance registers itself for screen, unlock, plugin and system package, clean, two named
 * service and connectivity broadcasts, and onReceive dispatches on the action. Screen-on runs
 * throttled statistics reports, an optional push notice and a lock-screen check. Screen-off and
 * unlock start the lock container when the locker is on and no call is active. Connectivity
 * changes track how long tun0 exists; the span in progress lives in vpnStartTime and the total in
 * preferences, which the hourly report sends and then zeroes.
 */
package com.qihoo.magic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dralerio.droidplugin.client.PendingResultInfo;
import com.qihoo.magic.notification.LockContainerActivity;
import com.qihoo.magic.notification.NLService;

import java.io.File;
import java.lang.reflect.Field;

import unnamed.AnalyticsEvents;
import unnamed.AppStateUtils;
import unnamed.CallStateListener;
import unnamed.EventReporter;
import unnamed.PluginConstants;
import unnamed.PrefsHelper2;
import unnamed.PushManager;
import unnamed.PushNotifier;
import unnamed.UserPluginHelper;

public class CoreProcessReceiver extends BroadcastReceiver {
    private static final String logTag = CoreProcessReceiver.class.getSimpleName();

    public static final String KEY_CLOUD_REC_CLEAN = "key_cloud_key_clean";

    private TelephonyManager telephonyManager;
    /**
     * Created on the first onReceive; until then launchLockScreenIfLocked treats the call state as
     * idle.
     */
    private CallStateListener phoneStateListener;

    private boolean handle360OSEvent(Intent intent) {
        return EventReporter.handle360OSEvent(intent);
    }

    /**
     * Zero means tun0 was absent at the last connectivity change; otherwise it holds the
     * millisecond time tun0 was first seen. It lives only in this instance, so it starts at zero
     * again in a new receiver object.
     */
    private long vpnStartTime;


    private void reportStatsAndNotify() {
        SharedPreferences prefs = PrefsHelper2.getDefaultSharedPreferences();
        long now = System.currentTimeMillis();
        // Eight-hour throttle. With no stored stamp (0), the first screen-on reports; after a
        // report at time T, the next one fires only once now exceeds T + 28,800,000 ms.
        if (now > prefs.getLong("stat_report_timestamp", 0L) + 8 * 3600 * 1000) {
            EventReporter.reportPkgCnt();
            EventReporter.reportExtraInfo();
            AnalyticsEvents.logEventReport("state_smart_lock", "state", String.valueOf(NLService.getLockerSate() ? 1 : 0));
            // commit writes synchronously, so the new stamp is stored before the next broadcast is
            // handled.
            prefs.edit().putLong("stat_report_timestamp", now).commit();
        }
        // A separate one-hour window (3,600,000 ms) under its own key, so the two schedules never
        // reset each other.
        if (now > prefs.getLong("stat_report_timestamp_auto_report", 0L) + 3600 * 1000) {
            AnalyticsEvents.logEventReport("auto_report");
            prefs.edit().putLong("stat_report_timestamp_auto_report", now).commit();
            SharedPreferences mp = PrefsHelper2.getSharedPreferences("last_version");
            long vpnusedduration = mp.getLong("vpnduration", 0);
            if (vpnusedduration > 0) {
                // Milliseconds become whole minutes by integer division, so 150,000 ms is sent as
                // "2min". The counter is then zeroed, so each report covers only the time since
                // the last one.
                AnalyticsEvents.logEventReport("auto_vpn_used_duration", "durationIn6Hours", String.valueOf(vpnusedduration / (1000*60)) + "min");
                SharedPreferences.Editor spe = mp.edit();
                spe.putLong("vpnduration", 0);
                spe.commit();
            }
        }

        // Runs on every screen-on, whether or not the timed reports fired.
        if (PushManager.shouldShowNotify()) {
            new PushNotifier().showPushNotify();
        }

        launchLockScreenIfLocked();
    }

    private void launchLockScreenIfLocked() {
        // The lock container starts only when the locker is on and either no call listener exists
        // yet or it reports the call as idle, so it does not cover an active call.
        if (NLService.getLockerSate()
                && (null == phoneStateListener || phoneStateListener.isCallIdle())) {
            Intent intent = new Intent(DockerApplication.getAppContext(),
                    LockContainerActivity.class);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DockerApplication.getAppContext().startActivity(intent);
        }
    }

    private void onUserPresent() {
        launchLockScreenIfLocked();
    }

    private void onScreenOff() {
        launchLockScreenIfLocked();
    }

    private void onPluginPackageAdded(String pkg) {
        EventReporter.reportInstallPackage(pkg);
    }

    private void onPluginPackageRemoved(String pkg) {
        EventReporter.reportRemovePackage(pkg);
    }

    private void removePlugin(final Context context, int userId, final String pkg) {
        UserPluginHelper.removePlugin(context, userId, pkg, null);
    }

    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(android.content.Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(android.content.Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(this, intentFilter);

        IntentFilter pluginIntentFilter = new IntentFilter();
        pluginIntentFilter.addAction("com.dralerio.doirplugin.PACKAGE_ADDED");
        pluginIntentFilter.addAction("com.dralerio.doirplugin.PACKAGE_REMOVED");
        pluginIntentFilter.addDataScheme("package");
        context.registerReceiver(this, pluginIntentFilter);


        IntentFilter cleanFilter = new IntentFilter();
        cleanFilter.addAction("com.qihoo.magic.onekeyclean");
        context.registerReceiver(this,cleanFilter);

        // Matches system uninstalls; onReceive then removes that package's plugin for user id 0
        // unless the package is being replaced.
        IntentFilter removedFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        removedFilter.addDataScheme("package");
        context.registerReceiver(this, removedFilter);

        IntentFilter logicFilter = new IntentFilter();
        logicFilter.addAction("MMBakchatServiceStart");
        logicFilter.addAction("MMBakchatServiceStop");
        // Highest priority lets this receiver handle these ordered broadcasts ahead of
        // lower-priority ones, which matters because the pending result is forwarded to plugins.
        logicFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(this, logicFilter);

        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(this, connectivityFilter);
    }

    private void broadcastToPlugins(Intent mIntent) {
        Bundle localBundle = null;
        try {
            // pass the pending result on so plugins can answer the ordered broadcast
            Field field = BroadcastReceiver.class.getDeclaredField("mPendingResult");
            // mPendingResult is a hidden BroadcastReceiver field. If reflection fails, the trace
            // is printed and the broadcast still goes out with a null bundle.
            if (field != null) {
                field.setAccessible(true);
                PendingResult localPendingResult = (PendingResult) field.get(this);
                if (localPendingResult != null) {
                    PendingResultInfo info = new PendingResultInfo(localPendingResult);
                    localBundle = new Bundle();
                    localBundle.putParcelable("com.dralerio.droidplugin.broadcast.param", info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent broadInt = null;
        if (mIntent != null) {
            // The intent is cloned so clearing component and package does not change the delivered
            // intent; with both cleared, the copy is implicit.
            broadInt = (Intent) mIntent.clone();
            broadInt.setComponent(null);
            broadInt.setPackage(null);
        }
        PluginConstants.pluginManager().broadcastIntent(-1, broadInt, null, localBundle, null, -1);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            // The telephony service and call-state listener are set up lazily from the first
            // context seen, once for each receiver instance.
            if (null == telephonyManager) {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }

            if (null == phoneStateListener) {
                phoneStateListener = new CallStateListener(this);
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }

            String action = intent.getAction();
            Uri data = intent.getData();
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                // EXTRA_REPLACING is true during an update, and then the plugin is kept.
                boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                if (!replacing) {
                    removePlugin(context, 0, data.getSchemeSpecificPart());
                }
            } else if (android.content.Intent.ACTION_SCREEN_ON.equals(action)) {
                reportStatsAndNotify();
                AppStateUtils.sendFakeActivityBroadcast(context);
            } else if (android.content.Intent.ACTION_SCREEN_OFF.equals(action)) {
                onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                onUserPresent();
            } else if ("com.dralerio.doirplugin.PACKAGE_ADDED".equals(action)) {
                onPluginPackageAdded(data.getSchemeSpecificPart());
            } else if ("com.dralerio.doirplugin.PACKAGE_REMOVED".equals(action)) {
                onPluginPackageRemoved(data.getSchemeSpecificPart());
            } else if ("com.qihoo.magic.onekeyclean".equals(action)) {
                // putExtra returns the same intent, so the delivered intent is passed on with type
                // 1 added.
                handle360OSEvent(intent.putExtra("type", 1));
            } else if ("MMBakchatServiceStart".equals(action) ||
                "MMBakchatServiceStop".equals(action)) {
                broadcastToPlugins(intent);
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
                // a tun0 interface means a VPN is up; accumulate how long it stayed up
                if (new File("/sys/devices/virtual/net/tun0").exists()){
                    // Only the first change that finds tun0 starts the clock; later changes while
                    // it stays up keep the original start time.
                    if (vpnStartTime == 0) {
                        vpnStartTime = System.currentTimeMillis();
                    }
                } else {
                    if (vpnStartTime > 0) {
                        // For example, if tun0 appears at 10,000 ms and is gone at 70,000 ms,
                        // 60,000 is added to the stored total. Resetting the start to 0 makes the
                        // next appearance begin a new span.
                        long vpnDuration = System.currentTimeMillis() - vpnStartTime;
                        SharedPreferences mp = PrefsHelper2.getSharedPreferences("last_version");
                        vpnDuration += mp.getLong("vpnduration", 0);
                        SharedPreferences.Editor spe = mp.edit();
                        spe.putLong("vpnduration", vpnDuration);
                        spe.commit();
                        vpnStartTime = 0;
                    }
                }
            }
        }
    }
}
