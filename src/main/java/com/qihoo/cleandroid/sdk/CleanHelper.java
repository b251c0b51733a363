package com.qihoo.cleandroid.sdk;

import android.content.ContentValues;

import com.dralerio.droidplugin.PluginApplication;

import java.util.List;

import unnamed.DefaultWhitelist;
import unnamed.PluginContract;

/**
 * The app's side of the boost whitelist: the packages protected by default, and each clone's own
 * whitelist state (clean_flag of its row in the plugins table, keyed by package and group id).
 */
public class CleanHelper {
    /** Seeded into the clean SDK's whitelist on the first start; the order is the display order. */
    public static final List<String> DEFAULT = new DefaultWhitelist();

    /**
     * A new clone of a default package starts whitelisted.
     */
    public static void addWhiteIfInDefault(String pkg, int userId) {
        if (DEFAULT.contains(pkg)) {
            updateInnerWhiteListState(pkg, userId, 1);
        }
    }

    /**
     * state 1 puts the clone in the whitelist, 0 takes it out.
     */
    public static void updateInnerWhiteListState(String pkg, int groupId, int state) {
        ContentValues values = new ContentValues();
        values.put(PluginContract.COLUMN_CLEAN_FLAG, state);
        PluginApplication.getAppContext().getContentResolver().update(PluginContract.CONTENT_URI,
                values, PluginContract.COLUMN_PKGNAME + "=? AND " + PluginContract.GROUPID + "=?",
                new String[] {pkg, String.valueOf(groupId)});
    }
}
