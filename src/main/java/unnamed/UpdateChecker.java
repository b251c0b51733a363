/*
 * Drives a two-stage silent update. checkUpdate posts message 1 with a random delay, and
 * UpdateMessageHandler turns it into startSilentCheck. That check's CheckFinishListener posts
 * message 2, which runs startDownloadCheck and ends in DownloadFinishListener. The static bRunning
 * flag is set when a stage starts and cleared by the listeners. Both stages skip while the hidden
 * update service runs or while their UpdateManager is busy. The constructor registers a
 * connectivity receiver that destroy unregisters.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Random;

public class UpdateChecker {
    public static final String ACTION_SILENCE_UPDATE_ON_FILE_DOWNLOADED
            = "ACTION_SILENCE_UPDATE_ON_FILE_DOWNLOADED";
    public static final String KEY_SILENCE_UPDATE_ON_FILE_DOWNLOADED
            = "KEY_SILENCE_UPDATE_ON_FILE_DOWNLOADED";
    /**
     * Static, so shared by every instance; the listeners clear it through their owner reference.
     */
    public static boolean bRunning = false;
    final Context context;
    UpdateNotifier notifier = null;
    UpdateMessageHandler handler = null;
    /**
     * Time of the last call that passed isCheckThrottled; starting at 0 means the first call is
     * never throttled.
     */
    private long lastCheckTime = 0;
    /**
     * Each stage has its own manager, created on first use with its own listener.
     */
    private UpdateManager checkUpdater = null;
    private UpdateManager downloadUpdater = null;
    private ConnectivityManager connectivityManager;
    private final BroadcastReceiver connectivityReceiver = new UpdateConnectivityReceiver(this);

    public UpdateChecker(Context ctx) {
        context = ctx;
        // Any failure here is ignored, leaving connectivityManager null and the receiver
        // unregistered.
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {

        }
    }

    public void checkUpdate() {
        long now = System.currentTimeMillis();
        Random rand = new Random(now);
        long last = UpdatePrefs.getLastUpdateTimestamp();

        // The throttle is tested first, so it moves lastCheckTime even when the 8-hour gap
        // (28,800,000 ms) since the stored update timestamp has not yet passed.
        if (!isCheckThrottled() && Math.abs(now - last) > 28800000L) {
            if (handler == null)
                handler = new UpdateMessageHandler(new WeakReference<>(this));
            // 60s和90s间调用
            long randomDelayMinutes = rand.nextInt(30);
            // nextInt(30) yields 0 to 29, so the delay runs from 60,000 to 89,000 ms.
            handler.sendEmptyMessageDelayed(1, (randomDelayMinutes + 60) * 1000);
        }
    }

    public void destroy() {
        // Running managers are cancelled before being destroyed. unregisterReceiver throws if
        // registration failed in the constructor, hence the catch.
        if (checkUpdater != null) {
            if (checkUpdater.updateRunning())
                checkUpdater.cancelUpdate();
            checkUpdater.destroy();
        }
        if (downloadUpdater != null) {
            if (downloadUpdater.updateRunning())
                downloadUpdater.cancelUpdate();
            downloadUpdater.destroy();
        }
        try {
            context.unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Sends mode 1 with scene "2". It returns without setting bRunning if the hidden service runs
     * or a check is still in progress.
     */
    final void startSilentCheck() {
        if (UpdateScreenHiddenService.bRunning)
            return;
        if (checkUpdater == null)
            checkUpdater = new UpdateManager(context, new CheckFinishListener(this));
        if (checkUpdater.updateRunning())
            return;
        bRunning = true;
        HashMap arg = new HashMap();
        arg.put("OPT_V5_SERVER", buildServerUrl());

        arg.put("CLOUD_HDR_PRODUCT_ID", "mochat");
        arg.put("UPDATE_SCENE", "2");
        arg.put("CLOUD_HDR_PRODUCT_ID", "mochat");
        checkUpdater.startUpdate(1
                , null
                , arg
                , null);
    }

    /**
     * Uses the same guards as startSilentCheck, but sends mode 3 with scene "0" through the
     * download manager.
     */
    final void startDownloadCheck() {
        if (UpdateScreenHiddenService.bRunning)
            return;
        if (downloadUpdater == null)
            downloadUpdater = new UpdateManager(context, new DownloadFinishListener(this));
        if (downloadUpdater.updateRunning())
            return;
        bRunning = true;
        HashMap arg = new HashMap();
        arg.put("OPT_V5_SERVER", buildServerUrl());
        arg.put("CLOUD_HDR_PRODUCT_ID", "mochat");
        arg.put("UPDATE_SCENE", "0");
        downloadUpdater.startUpdate(3
                , null
                , arg
                , null);
    }

    /**
     * Returns false for an empty path or hash, or when the file's MD5 comes back empty. Otherwise
     * the digests are compared ignoring case, so upper- and lower-case hex forms match.
     */
    final boolean isFileMatchMd5(String path, String hexMd5) {
        if (TextUtils.isEmpty(path))
            return false;
        if (TextUtils.isEmpty(hexMd5))
            return false;
        File file = new File(path);
        if (file == null)
            return false;
        String md5 = Md5Utils.fileMd5(file);
        if (TextUtils.isEmpty(md5))
            return false;
        if (!md5.equalsIgnoreCase(hexMd5))
            return false;
        return true;
    }

    /**
     * Returns true only when the gap since lastCheckTime is above 0 and under 600,000 ms. Five
     * minutes later the call is throttled and the time is kept; eleven minutes later it passes and
     * the time moves to now. A zero or negative gap, as after the clock moved back, is not
     * throttled.
     */
    private boolean isCheckThrottled() {
        long now = System.currentTimeMillis();
        if (0 < now - lastCheckTime && now - lastCheckTime < 600000L)
            return true;
        lastCheckTime = now;
        return false;
    }

    /**
     * The host is chosen by AppConfig.isInternational and placed into the HTTPS format string.
     */
    public static String buildServerUrl() {
        String fmt = "https://%s/safe_update";
        String domain;
        if (AppConfig.isInternational()) {
            domain = "mvconf.cloud.360safe.com";
        } else {
            domain = "mvconf.f.360.cn";
        }
        return String.format(fmt, domain);
    }
}
