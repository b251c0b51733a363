/*
 * Rewrites startActivities so plugin activities launch through stub activities. The caller package
 * is forced to the host's. Each intent that resolves to a plugin activity is replaced by one aimed
 * at a stub chosen by PluginServiceClient, carrying the original intent, target info and virtual
 * uid as extras. Non-plugin intents only get their URIs rewritten. From JB MR2 on, the intents sit
 * at index 2 and the token at 4; from ICS MR1 up to JB MR2, at 1 and 3.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class StartActivitiesHook extends PackageNameIndexHook {

    public StartActivitiesHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        Logger.i(ActivityManagerHooks.TAG, "startActivities");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // A String at index 1 always ends up as the host package name. A missing or non-String
            // value only logs a warning.
            if (args != null && args.length > 1 && args[1] instanceof String) {
                if (args[1] == null) {
                    args[1] = context.getPackageName();
                } else if (!TextUtils.equals((String) args[1], context.getPackageName())) {
                    args[1] = context.getPackageName();
                }
            } else {
                Logger.w(ActivityManagerHooks.TAG, "hook startActivities,replace callingPackage fail");
            }
            if (args != null && args.length > 2 && args[2] != null && args[2] instanceof Intent[]) {
                Intent[] intents = (Intent[]) args[2];
                // The token is the fifth argument on this layout and is passed unchanged to stub
                // selection.
                IBinder token = (IBinder) args[4];
                for (int i = 0; i < intents.length; i++) {
                    Intent intent = intents[i];
                    // A null result or a non-plugin package sends the intent to the URI-rewrite
                    // branch.
                    ActivityInfo info = ActivityManagerHooks.queryActivityInfo(PluginProcessManager.getHostVersion(), intent);
                    if (info != null && ActivityManagerHooks.isPluginPackage(info.packageName)) {
                        ActivityInfo newInfo;
                        try {
                            newInfo = PluginServiceClient.getInstance().selectStubActivityInfo(PluginProcessManager.getHostVersion(), intent, token, -1, DockerService.getDefaultPid());
                        } catch (android.os.RemoteException e) {
                            // On a RemoteException newInfo stays null, so the original intent is
                            // left in the array.
                            newInfo = null;
                        }
                        if (newInfo != null) {
                            ComponentName componentName = new ComponentName(newInfo.packageName, newInfo.name);
                            Intent newIntent = new Intent();
                            newIntent.setComponent(componentName);
                            // A copy is stored, so later changes to the original intent don't
                            // reach the extra.
                            Intent oldIntent = new Intent(intent);
                            newIntent.putExtra("com.dralerio.droidplugin.OldIntent", oldIntent);
                            newIntent.putExtra("target_info", info);
                            newIntent.putExtra("target_vuid", PluginServiceClient.getInstance().getVirtualUid(info.packageName, -1, DockerService.getDefaultPid()));
                            // The stub's launchMode value is OR-ed into the intent flags as it is.
                            newIntent.addFlags(newInfo.launchMode);
                            // The type reads hash/processName; for example, hash 42 and process
                            // "p:1" give "42/p:1". Intent.filterEquals compares type, so stub
                            // intents for different targets stay distinct.
                            newIntent.setType(oldIntent.filterHashCode() + "/" + info.processName);

                            // The caller's array is written in place, so the real call receives
                            // the stub intent.
                            intents[i] = newIntent;
                        }

                    } else {
                        // Null elements are skipped; only non-plugin intents have their URIs
                        // rewritten.
                        if (intent != null)
                            UriRewriter.rewriteIntentUris(intent);
                    }
                }
            } else {
                Logger.w(ActivityManagerHooks.TAG, "hook startActivities,replace intents fail");
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // On this older layout there is no caller-package rewrite, and stub intents get no
            // type.
            if (args != null && args.length > 1 && args[1] != null && args[1] instanceof Intent[]) {
                Intent[] intents = (Intent[]) args[1];

                for (int i = 0; i < intents.length; i++) {
                    Intent intent = intents[i];
                    ActivityInfo info = ActivityManagerHooks.queryActivityInfo(PluginProcessManager.getHostVersion(), intent);
                    if (info != null && ActivityManagerHooks.isPluginPackage(info.packageName)) {
                        // The token is read only when a plugin intent is found.
                        IBinder token = (IBinder) args[3];
                        ActivityInfo newInfo;
                        try {
                            newInfo = PluginServiceClient.getInstance().selectStubActivityInfo(PluginProcessManager.getHostVersion(), intent, token, -1, DockerService.getDefaultPid());
                        } catch (android.os.RemoteException e) {
                            newInfo = null;
                        }
                        if (newInfo != null) {
                            ComponentName componentName = new ComponentName(newInfo.packageName, newInfo.name);
                            Intent newIntent = new Intent();
                            newIntent.setComponent(componentName);
                            // Here the original intent object itself, not a copy, goes into the
                            // extra.
                            newIntent.putExtra("com.dralerio.droidplugin.OldIntent", intent);
                            newIntent.putExtra("target_info", info);
                            newIntent.putExtra("target_vuid", PluginServiceClient.getInstance().getVirtualUid(info.packageName, -1, DockerService.getDefaultPid()));
                            newIntent.addFlags(newInfo.launchMode);

                            intents[i] = newIntent;
                        }
                    } else {
                        if (intent != null)
                            UriRewriter.rewriteIntentUris(intent);
                    }
                }
            } else {
                Logger.w(ActivityManagerHooks.TAG, "hook startActivities,replace intents fail");
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }

    @Override
    protected int getArgIndex() {
        // On JB MR1 the index is already 1, though the caller-package rewrite above starts only at
        // JB MR2.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? 1 : -1;
    }
}
