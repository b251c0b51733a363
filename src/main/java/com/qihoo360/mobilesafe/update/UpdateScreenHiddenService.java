package com.qihoo360.mobilesafe.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

import unnamed.DownloadListener;
import unnamed.HiddenDownloadCallback;
import unnamed.Md5Utils;
import unnamed.NetworkUtils;
import unnamed.ServiceDownloadCallback;
import unnamed.UpdateCheckCallback;
import unnamed.UpdateChecker;
import unnamed.UpdateManager;
import unnamed.UpdateNotifier;
import unnamed.UpdateNotifier2;
import unnamed.UpdatePrefs;

/**
 * Runs the update check and download of UpdateScreen, and goes on while the screen is hidden
 * (bHidden), then telling the result by notification. Each state change is broadcast to the
 * screen as ACTION_STATE.
 */
public class UpdateScreenHiddenService extends Service {
    public static final String ACTION_CHECK = "com.qihoo360.mobilesafe.update.ACTION_CHECK";
    public static final String ACTION_DOWNLOAD = "com.qihoo360.mobilesafe.update.ACTION_DOWNLOAD";
    public static final String ACTION_STATE = "com.qihoo360.mobilesafe.update.ACTION_STATE";
    public static final String EXTRA_STATE = "state";
    public static final String EXTRA_PROGRESS = "progress";

    public static final int STATE_CHECKING = 1;
    /** Downloading after a check while the screen was hidden; progress 30..100. */
    public static final int STATE_HIDDEN_DOWNLOADING = 2;
    /** The check (and a hidden download after it) is over; the result is in UpdatePrefs. */
    public static final int STATE_CHECKED = 3;
    public static final int STATE_DOWNLOAD_BEGIN = 4;
    public static final int STATE_DOWNLOADING = 5;
    /** The download the user asked for is over; the result is in UpdatePrefs. */
    public static final int STATE_DOWNLOADED = 6;

    /** This build's version tag as the update server names it. */
    public static final String CURRENT_VERSION = "international-mochatalways-2.1.3.1166";

    public static boolean bRunning = false;
    public static boolean bChecking = false;
    public static boolean bHidden = false;
    public static boolean bDownloading = false;
    static int sState = 0;
    static int sProgress = 0;

    private UpdateManager checker;
    private UpdateManager downloader;
    private Handler handler;
    private UpdateNotifier2 progressNotifier;
    private UpdateNotifier notifier;

    /** Check finished (message 1 of the handler): download on when hidden and on Wi-Fi. */
    public static void onCheckFinished(UpdateScreenHiddenService service) {
        if (bHidden && hasNewVersion()
                && NetworkUtils.getConnectionType(service) == NetworkUtils.TYPE_WIFI) {
            service.startDownload(new HiddenDownloadCallback(service, null));
        } else {
            service.setState(STATE_CHECKED, 0);
        }
    }

    public static void setState(UpdateScreenHiddenService service, int state) {
        service.setState(state, sProgress);
    }

    public static void setProgressState(UpdateScreenHiddenService service, int state, int progress, long current, long total) {
        service.setState(state, progress);
    }

    public static void setHandler(UpdateScreenHiddenService service, Handler handler) {
        service.handler = handler;
    }

    public static Handler getHandler(UpdateScreenHiddenService service) {
        return service.handler;
    }

    public static UpdateNotifier2 getProgressNotifier(UpdateScreenHiddenService service) {
        return service.progressNotifier;
    }

    public static Context getContext(UpdateScreenHiddenService service) {
        return service;
    }

    public static UpdateNotifier getNotifier(UpdateScreenHiddenService service) {
        return service.notifier;
    }

    /** Whether the file at path is there and has this md5. */
    public static boolean isFileMatchMd5(UpdateScreenHiddenService service, String path, String md5) {
        return isFileMatchMd5(path, md5);
    }

    static boolean isFileMatchMd5(String path, String md5) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(md5)) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        String fileMd5 = Md5Utils.fileMd5(file);
        return fileMd5 != null && fileMd5.equalsIgnoreCase(md5);
    }

    /** A version other than this one was found by the last check. */
    public static boolean hasNewVersion() {
        String version = UpdatePrefs.getUpdateVersion();
        return UpdatePrefs.getUpdateStatus() >= 0 && !TextUtils.isEmpty(version)
                && !version.equalsIgnoreCase(CURRENT_VERSION);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bRunning = true;
        sState = 0;
        sProgress = 0;
        progressNotifier = new UpdateNotifier2(this);
        notifier = new UpdateNotifier();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_CHECK.equals(action)) {
            startCheck();
        } else if (ACTION_DOWNLOAD.equals(action)) {
            startDownload(new ServiceDownloadCallback(this, null));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bRunning = false;
        bChecking = false;
        bDownloading = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        stopSession(checker);
        stopSession(downloader);
        if (progressNotifier.isRunning()) {
            progressNotifier.finish();
        }
    }

    private static void stopSession(UpdateManager manager) {
        if (manager != null) {
            if (manager.updateRunning()) {
                manager.cancelUpdate();
            }
            manager.destroy();
        }
    }

    private HashMap<String, String> options(String scene) {
        HashMap<String, String> options = new HashMap<String, String>();
        options.put("OPT_V5_SERVER", UpdateChecker.buildServerUrl());
        options.put("CLOUD_HDR_PRODUCT_ID", "mochat");
        options.put("UPDATE_SCENE", scene);
        return options;
    }

    private void startCheck() {
        if (bChecking || bDownloading) {
            setState(sState, sProgress);
            return;
        }
        bChecking = true;
        stopSession(checker);
        checker = new UpdateManager(this, new UpdateCheckCallback(this, null));
        setState(STATE_CHECKING, 0);
        checker.startUpdate(UpdateManager.UPDATE_ALL, null, options("1"), null);
    }

    private void startDownload(DownloadListener listener) {
        if (bDownloading) {
            setState(sState, sProgress);
            return;
        }
        bDownloading = true;
        stopSession(downloader);
        downloader = new UpdateManager(this, listener);
        downloader.startUpdate(UpdateManager.UPDATE_ALL, null, options("0"), null);
    }

    private void setState(int state, int progress) {
        sState = state;
        sProgress = progress;
        if (state == STATE_CHECKED || state == STATE_DOWNLOADED) {
            bChecking = false;
            bDownloading = false;
        }
        Intent intent = new Intent(ACTION_STATE);
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_STATE, state);
        intent.putExtra(EXTRA_PROGRESS, progress);
        sendBroadcast(intent);
    }
}
