/*
 * Hosts a sticky service that initialises ReportEnvironment when it is created and runs a
 * SurvivalServiceTask on a thread named "ss". A static schedule entry point only wipes the stored
 * send date and time for survival uploads. Start commands do no work beyond asking the system to
 * keep the service alive. Binding returns a SurvivalServiceBinder built around the service.
 */
package com.qihoo.sdk.report.network;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PreferenceKey;
import unnamed.ReportEnvironment;
import unnamed.ReportLog;
import unnamed.ReportPreferences;
import unnamed.SurvivalServiceBinder;
import unnamed.SurvivalServiceTask;

public class SurvivalService extends Service {

    private IBinder binder = new SurvivalServiceBinder(this);

    /**
     * 清除保活上传的发送日期和时间记录
     */
    public static void schedule(Context context) {
        // Only clears stored state; it neither starts the service nor posts any work.
        clearSendState(context);
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The environment is initialised with the application context before the task thread
            // is created.
            ReportEnvironment.init(this.getApplicationContext());
            ReportLog.log("SurvivalService", "后台活跃上传服务已启动");
            SurvivalServiceTask runnable = new SurvivalServiceTask(this);
            Thread t = new Thread(runnable, "ss");
            t.start();
        } catch(Exception e) {
            // Unlike the network service, a failed setup is logged here with its exception.
            ReportLog.log("SurvivalService", "", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents are not inspected; the return value only keeps the service sticky.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private static void clearSendState(Context context) {
        // Both preferences are keyed by the enum constant name. The date key goes through clear
        // while the time key goes through reset.
        ReportPreferences.clear(context, PreferenceKey.SurvivalSendDate.name());
        ReportPreferences.reset(context, PreferenceKey.SurvivalSendTime.name());
    }
}
