// Part of the replacement for the clean SDK: the process scan (running apps and their memory) and clear (killBackgroundProcesses).
package com.qihoo.cleandroid.sdk.i.processclear;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.cleandroid.sdk.ResultSummaryInfo;
import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistStore;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Scans the running apps the system shows (their processes and memory), leaving out this app,
 * system apps and the whitelist, and stops the selected ones with
 * ActivityManager.killBackgroundProcesses. Work runs on a worker thread; the callbacks come on
 * the main thread.
 */
public class ProcessClearHelper {
    private final Context context;
    private final ActivityManager activityManager;
    private final PackageManager packageManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "process-clear");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Guarded by this. */
    private final List<AppPackageInfo> results = new ArrayList<AppPackageInfo>();

    private volatile ICallbackScan2 scanCallback;
    private volatile ICallbackClear clearCallback;
    /** The number of the latest scan(); an older scan stops and reports nothing more. */
    private volatile int scanId;
    /** The number of the scan cancelScan() stopped. */
    private volatile int cancelledScanId = -1;
    private volatile boolean scanFinished = true;
    private volatile boolean destroyed;

    public ProcessClearHelper(Context context) {
        this.context = context.getApplicationContext();
        this.activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        this.packageManager = this.context.getPackageManager();
    }

    public void setCallback(ICallbackScan2 scanCallback, ICallbackClear clearCallback) {
        this.scanCallback = scanCallback;
        this.clearCallback = clearCallback;
    }

    /**
     * Starts a new scan; the results of an earlier one are dropped.
     */
    public void scan() {
        if (destroyed) {
            return;
        }
        final int id = ++scanId;
        scanFinished = false;
        synchronized (this) {
            results.clear();
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                doScan(id);
            }
        });
    }

    /**
     * Stops the running scan; it finishes with code 1 and keeps the apps found so far.
     */
    public void cancelScan() {
        cancelledScanId = scanId;
    }

    public boolean isScanFinished() {
        return scanFinished;
    }

    public synchronized List<AppPackageInfo> getScanResultList() {
        return new ArrayList<AppPackageInfo>(results);
    }

    public synchronized List<AppPackageInfo> getSelectedList() {
        List<AppPackageInfo> selected = new ArrayList<AppPackageInfo>();
        for (AppPackageInfo info : results) {
            if (isSelected(info)) {
                selected.add(info);
            }
        }
        return selected;
    }

    /** Selects or unselects a found app for clear(). */
    public synchronized void setSelected(AppPackageInfo info, boolean selected) {
        if (info.bundle == null) {
            info.bundle = new Bundle();
        }
        info.bundle.putBoolean("ui_select", selected);
    }

    public synchronized ResultSummaryInfo getResultSummaryInfo() {
        ResultSummaryInfo summary = new ResultSummaryInfo();
        for (AppPackageInfo info : results) {
            summary.size += info.usedMemory * 1024;
            if (isSelected(info)) {
                summary.selectedSize += info.usedMemory * 1024;
            }
        }
        return summary;
    }

    /**
     * Stops the selected apps' background processes and drops them from the results.
     */
    public void clear() {
        if (destroyed) {
            return;
        }
        final List<AppPackageInfo> targets = getSelectedList();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                doClear(targets);
            }
        });
    }

    /**
     * Stops any scan and delivers no more callbacks; a clear already queued still runs.
     */
    public void destroy() {
        destroyed = true;
        scanCallback = null;
        clearCallback = null;
        worker.shutdown();
    }

    private static boolean isSelected(AppPackageInfo info) {
        return info.bundle != null && info.bundle.getBoolean("ui_select");
    }

    private boolean isStopped(int id) {
        return destroyed || id != scanId || id == cancelledScanId;
    }

    private void doScan(final int id) {
        postScanStart();
        Map<String, List<ActivityManager.RunningAppProcessInfo>> byPackage = runningPackages();
        int max = byPackage.size();
        int done = 0;
        long size = 0;
        long selectedSize = 0;
        for (Map.Entry<String, List<ActivityManager.RunningAppProcessInfo>> entry : byPackage.entrySet()) {
            if (isStopped(id)) {
                break;
            }
            AppPackageInfo info = createInfo(entry.getKey(), entry.getValue());
            synchronized (this) {
                results.add(info);
            }
            size += info.usedMemory * 1024;
            if (isSelected(info)) {
                selectedSize += info.usedMemory * 1024;
            }
            done++;
            postScanFound(done * 100 / max, size, selectedSize, info);
        }
        // A scan replaced by a newer scan() leaves the state to that one.
        if (destroyed || id != scanId) {
            return;
        }
        scanFinished = true;
        postScanFinished(id == cancelledScanId ? 1 : 0);
    }

    /**
     * The running processes the system shows, grouped by package, without this app, system apps
     * and whitelisted apps.
     */
    private Map<String, List<ActivityManager.RunningAppProcessInfo>> runningPackages() {
        Map<String, List<ActivityManager.RunningAppProcessInfo>> byPackage =
                new LinkedHashMap<String, List<ActivityManager.RunningAppProcessInfo>>();
        List<ActivityManager.RunningAppProcessInfo> processes = null;
        try {
            processes = activityManager.getRunningAppProcesses();
        } catch (Exception ignored) {
        }
        if (processes == null) {
            return byPackage;
        }
        WhitelistStore whitelist = new WhitelistStore(context);
        whitelist.init(WhitelistStore.TYPE_PROCESS);
        String ownPackage = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String[] packages = process.pkgList;
            if (packages == null && process.processName != null) {
                packages = new String[] {process.processName.split(":")[0]};
            }
            if (packages == null) {
                continue;
            }
            for (String pkg : packages) {
                if (pkg == null || pkg.equals(ownPackage) || whitelist.contains(pkg) || !isUserApp(pkg)) {
                    continue;
                }
                List<ActivityManager.RunningAppProcessInfo> list = byPackage.get(pkg);
                if (list == null) {
                    list = new ArrayList<ActivityManager.RunningAppProcessInfo>();
                    byPackage.put(pkg, list);
                }
                list.add(process);
            }
        }
        return byPackage;
    }

    /** Installed and not a system app (an updated system app counts as a user app). */
    private boolean isUserApp(String pkg) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(pkg, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * An app with a foreground or visible process is marked "ui_proc" and not selected; the
     * others are selected.
     */
    private AppPackageInfo createInfo(String pkg, List<ActivityManager.RunningAppProcessInfo> processes) {
        AppPackageInfo info = new AppPackageInfo();
        info.packageName = pkg;
        info.appName = SystemUtils.getAppName(pkg, packageManager);
        int[] pids = new int[processes.size()];
        boolean uiProcess = false;
        for (int i = 0; i < pids.length; i++) {
            ActivityManager.RunningAppProcessInfo process = processes.get(i);
            pids[i] = process.pid;
            if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                uiProcess = true;
            }
        }
        info.usedMemory = totalPss(pids);
        info.bundle = new Bundle();
        info.bundle.putBoolean("ui_proc", uiProcess);
        info.bundle.putBoolean("ui_select", !uiProcess);
        return info;
    }

    /** Sum of the processes' total PSS in KB; 0 when the system gives no figures. */
    private long totalPss(int[] pids) {
        long total = 0;
        try {
            Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pids);
            if (memoryInfos != null) {
                for (Debug.MemoryInfo memoryInfo : memoryInfos) {
                    if (memoryInfo != null) {
                        total += memoryInfo.getTotalPss();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return total;
    }

    private void doClear(List<AppPackageInfo> targets) {
        postClearStart();
        int max = targets.size();
        int done = 0;
        int failed = 0;
        for (AppPackageInfo info : targets) {
            try {
                activityManager.killBackgroundProcesses(info.packageName);
            } catch (Exception e) {
                failed++;
            }
            done++;
            postClearProgress(done, max, info.packageName, (int) info.usedMemory);
        }
        synchronized (this) {
            results.removeAll(targets);
        }
        postClearFinished(failed == 0 ? 0 : 1);
    }

    private void postScanStart() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ICallbackScan2 callback = scanCallback;
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
    }

    private void postScanFound(final int percent, final long size, final long selectedSize,
            final AppPackageInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ICallbackScan2 callback = scanCallback;
                if (callback != null) {
                    callback.onProgressUpdate(percent, 100);
                    callback.onFoundJunk(size, selectedSize, info);
                }
            }
        });
    }

    private void postScanFinished(final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ICallbackScan2 callback = scanCallback;
                if (callback != null) {
                    callback.onFinished(code);
                }
            }
        });
    }

    private void postClearStart() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ICallbackClear callback = clearCallback;
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
    }

    private void postClearProgress(final int progress, final int max, final String pkg, final int pkgSize) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ICallbackClear callback = clearCallback;
                if (callback != null) {
                    callback.onProgress(progress, max, pkg, pkgSize);
                }
            }
        });
    }

    private void postClearFinished(final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ICallbackClear callback = clearCallback;
                if (callback != null) {
                    callback.onFinished(code);
                }
            }
        });
    }
}
