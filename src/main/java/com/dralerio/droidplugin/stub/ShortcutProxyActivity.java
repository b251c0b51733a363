package com.dralerio.droidplugin.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.Logger;
import unnamed.PluginIntent;
import unnamed.ShortcutLaunchThread;
import unnamed.UserPluginHelper;
import unnamed.PluginIntentExtras;

/**
 * Target of the launcher shortcuts that cloned apps create (PluginHost.convertShortcutIntent wraps
 * them with PluginIntent.wrapPluginIntent). It unwraps the app's own intent and starts it off the
 * UI thread (ShortcutLaunchThread) once the clone is known to be installed, then finishes.
 */
public class ShortcutProxyActivity extends Activity {
    private static final String TAG = "ShortcutProxyActivity";
    private int groupId;

    /** Whether the intent's app is installed as a clone in this shortcut's group. */
    public static boolean isCloneInstalled(ShortcutProxyActivity activity, Intent intent) {
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        return UserPluginHelper.checkPlugin(activity, activity.groupId, pkg) == UserPluginHelper.TYPE_INSTALLED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginIntentExtras info = PluginIntent.parseIntentParams(getIntent());
        if (info == null || info.intent == null) {
            Logger.w(TAG, "not a clone's shortcut: " + getIntent());
            finish();
            return;
        }
        groupId = info.vuid;
        Intent target = info.intent;
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new ShortcutLaunchThread(this, target).start();
    }
}
