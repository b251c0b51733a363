package com.dralerio.droidplugin.core;

import android.database.Cursor;
import android.os.IBinder;

import unnamed.ExtrasCursor;

/**
 * Reads the plugin manager's binder out of a CoreProvider cursor.
 */
public class CoreProviderBinder {
    static final String KEY_BINDER = "binder";

    public static IBinder fromCursor(Cursor cursor) {
        return ExtrasCursor.getInfoBundle(cursor).getBinder(KEY_BINDER);
    }
}
