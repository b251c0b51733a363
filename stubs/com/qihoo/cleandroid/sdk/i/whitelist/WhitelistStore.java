// Part of the replacement for the clean SDK: the whitelist kept in a private preferences file per type (package -> flag).
package com.qihoo.cleandroid.sdk.i.whitelist;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WhitelistStore implements IWhitelist {
    /** The whitelist of apps the process clear leaves running. */
    public static final int TYPE_PROCESS = 1;

    private final Context context;
    private int type = TYPE_PROCESS;
    private final Map<String, WhitelistInfo> entries = new TreeMap<String, WhitelistInfo>();

    public WhitelistStore(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("clear_sdk_whitelist_" + type, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void init(int type) {
        this.type = type;
        entries.clear();
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            WhitelistInfo info = new WhitelistInfo();
            info.packageName = e.getKey();
            info.flag = e.getValue() instanceof Integer ? (Integer) e.getValue() : 0;
            info.type = type;
            entries.put(info.packageName, info);
        }
    }

    @Override
    public synchronized List<WhitelistInfo> getWhitelist() {
        return new ArrayList<WhitelistInfo>(entries.values());
    }

    @Override
    public synchronized void insert(WhitelistInfo info) {
        if (info == null || info.packageName == null) {
            return;
        }
        WhitelistInfo entry = new WhitelistInfo();
        entry.packageName = info.packageName;
        entry.desc = info.desc;
        entry.flag = info.flag;
        entry.type = type;
        entries.put(entry.packageName, entry);
    }

    public synchronized void remove(String packageName) {
        entries.remove(packageName);
    }

    public synchronized boolean contains(String packageName) {
        return entries.containsKey(packageName);
    }

    @Override
    public synchronized void save() {
        SharedPreferences.Editor editor = prefs().edit().clear();
        for (WhitelistInfo info : entries.values()) {
            editor.putInt(info.packageName, info.flag);
        }
        editor.commit();
    }
}
