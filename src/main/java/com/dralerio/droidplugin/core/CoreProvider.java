package com.dralerio.droidplugin.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.dralerio.droidplugin.PluginApplication;

import unnamed.ExtrasCursor;
import unnamed.BinderRegistry;
import unnamed.PluginManagerService;

/**
 * Provider of the :CoreService process. A query hands out the plugin manager's binder in the
 * cursor's extras (BINDER_URI), or the user recorded for a stub process (USER_ID_URI, selection = the
 * process name; -1 when none is recorded).
 */
public class CoreProvider extends ContentProvider {
    public static final String AUTHORITY = PluginApplication.getAppContext().getPackageName() + ".core";
    public static final Uri BINDER_URI = Uri.parse("content://" + AUTHORITY + "/binder");
    public static final Uri USER_ID_URI = Uri.parse("content://" + AUTHORITY + "/user_id");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Bundle info = new Bundle();
        if (BINDER_URI.equals(uri)) {
            info.putBinder(CoreProviderBinder.KEY_BINDER, selection != null ? BinderRegistry.getInstance().getService(selection) : PluginManagerService.getBinder());
        } else if (USER_ID_URI.equals(uri) && PluginManagerService.getInstance() != null) {
            info.putInt("userId", PluginManagerService.getInstance().getUserIdForProcess(selection));
        } else {
            return null;
        }
        return ExtrasCursor.createCursor(info);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
