// Part of the replacement for the clean SDK: the model of the process-clear whitelist screen.
package com.qihoo.cleandroid.sdk.i.processclear;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistInfo;
import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistStore;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the whitelist (the installed apps in it) and the candidates (launchable apps not in it),
 * keeps the apps checked in add mode until saveTempAdd(), and writes changes to the same store
 * ProcessClearHelper reads. Call it on the main thread; onLoadFinished comes there too.
 */
public class ProcessClearWhitelistHelper {
    private static final int FLAG_IN_LIST = 0;
    private static final int FLAG_NOT_IN_LIST = -1;

    public interface CallBack {
        void onLoadFinished();
    }

    private final Context context;
    private final PackageManager packageManager;
    private final WhitelistStore store;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private List<WhitelistInfo> whitelist = new ArrayList<WhitelistInfo>();
    private List<WhitelistInfo> unWhitelist = new ArrayList<WhitelistInfo>();
    private final List<WhitelistInfo> tempAdded = new ArrayList<WhitelistInfo>();
    private boolean whitelistChanged;
    /** Each startLoad gets a new number; stopLoad and a newer load make older results void. */
    private volatile int loadId;

    public ProcessClearWhitelistHelper(Context context) {
        this.context = context.getApplicationContext();
        this.packageManager = this.context.getPackageManager();
        this.store = new WhitelistStore(this.context);
    }

    public void startLoad(final CallBack callBack) {
        final int id = ++loadId;
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<WhitelistInfo> loadedWhitelist = new ArrayList<WhitelistInfo>();
                final List<WhitelistInfo> loadedUnWhitelist = new ArrayList<WhitelistInfo>();
                load(loadedWhitelist, loadedUnWhitelist);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (id != loadId) {
                            return;
                        }
                        whitelist = loadedWhitelist;
                        unWhitelist = loadedUnWhitelist;
                        tempAdded.clear();
                        if (callBack != null) {
                            callBack.onLoadFinished();
                        }
                    }
                });
            }
        }, "whitelist-load");
        loader.setDaemon(true);
        loader.start();
    }

    public void stopLoad() {
        loadId++;
    }

    public List<WhitelistInfo> getWhitelistList() {
        return whitelist;
    }

    public List<WhitelistInfo> getUnWhitelistList() {
        return unWhitelist;
    }

    /** Checks a candidate in add mode; saveTempAdd() puts it in the whitelist. */
    public void addWhiteListToCache(WhitelistInfo info) {
        info.flag = FLAG_IN_LIST;
        if (!tempAdded.contains(info)) {
            tempAdded.add(info);
        }
    }

    public void removeWhiteListFromCache(WhitelistInfo info) {
        info.flag = FLAG_NOT_IN_LIST;
        tempAdded.remove(info);
    }

    /** Unchecks every candidate checked since the last saveTempAdd(). */
    public void clearTempAdd() {
        for (WhitelistInfo info : tempAdded) {
            info.flag = FLAG_NOT_IN_LIST;
        }
        tempAdded.clear();
    }

    /** Puts the checked candidates in the whitelist and saves it. */
    public void saveTempAdd() {
        if (tempAdded.isEmpty()) {
            return;
        }
        synchronized (store) {
            store.init(WhitelistStore.TYPE_PROCESS);
            for (WhitelistInfo info : tempAdded) {
                store.insert(info);
            }
            store.save();
        }
        unWhitelist.removeAll(tempAdded);
        whitelist.addAll(tempAdded);
        sortByLabel(whitelist);
        tempAdded.clear();
        whitelistChanged = true;
    }

    /** Takes the entry out of the whitelist at once; it becomes a candidate again. */
    public void removeWhitelist(WhitelistInfo info) {
        synchronized (store) {
            store.init(WhitelistStore.TYPE_PROCESS);
            store.remove(info.packageName);
            store.save();
        }
        whitelist.remove(info);
        info.flag = FLAG_NOT_IN_LIST;
        if (!unWhitelist.contains(info)) {
            unWhitelist.add(info);
            sortByLabel(unWhitelist);
        }
        whitelistChanged = true;
    }

    public boolean isWhitelistChanged() {
        return whitelistChanged;
    }

    private void load(List<WhitelistInfo> loadedWhitelist, List<WhitelistInfo> loadedUnWhitelist) {
        Set<String> listed = new LinkedHashSet<String>();
        synchronized (store) {
            store.init(WhitelistStore.TYPE_PROCESS);
            for (WhitelistInfo info : store.getWhitelist()) {
                listed.add(info.packageName);
                if (isInstalled(info.packageName)) {
                    info.desc = SystemUtils.getAppName(info.packageName, packageManager);
                    loadedWhitelist.add(info);
                }
            }
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        Set<String> candidates = new LinkedHashSet<String>();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(launcher, 0);
        if (activities != null) {
            for (ResolveInfo resolveInfo : activities) {
                String pkg = resolveInfo.activityInfo.packageName;
                if (!pkg.equals(context.getPackageName()) && !listed.contains(pkg)) {
                    candidates.add(pkg);
                }
            }
        }
        for (String pkg : candidates) {
            WhitelistInfo info = new WhitelistInfo();
            info.packageName = pkg;
            info.desc = SystemUtils.getAppName(pkg, packageManager);
            info.flag = FLAG_NOT_IN_LIST;
            info.type = WhitelistStore.TYPE_PROCESS;
            loadedUnWhitelist.add(info);
        }
        sortByLabel(loadedWhitelist);
        sortByLabel(loadedUnWhitelist);
    }

    private boolean isInstalled(String pkg) {
        try {
            packageManager.getApplicationInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void sortByLabel(List<WhitelistInfo> list) {
        Collections.sort(list, new Comparator<WhitelistInfo>() {
            @Override
            public int compare(WhitelistInfo a, WhitelistInfo b) {
                String left = a.desc == null ? "" : a.desc;
                String right = b.desc == null ? "" : b.desc;
                return left.compareToIgnoreCase(right);
            }
        });
    }
}
