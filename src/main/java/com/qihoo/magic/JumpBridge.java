/*
 * Acts as a trampoline activity opened from a launcher shortcut. It reads a package name from the
 * intent, finds a launch intent from the system or from the plugin manager, and asks the plugin
 * manager service to start it for the given user id. The result code from
 * startMainActivityByService picks the path: a toast and finish, another start call, or installing
 * or waiting for the plugin while a launching window shows and a PluginLaunchThread runs. A
 * HomeKeyMonitor runs from the top of onCreate until onDestroy, and static accessors expose the
 * handler, launching window, result array and callback to helper classes.
 */
package com.qihoo.magic;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.widget.Toast;

import info.cloneapp.mochat.in.goast.R;

import unnamed.IActivityCallback;
import unnamed.Logger;
import unnamed.JumpColdLaunchHandler;
import unnamed.PluginLaunchThread;
import unnamed.HomeKeyListener;
import unnamed.PackageAddedReceiver;
import unnamed.ConnectRetryTask;
import unnamed.UserPluginHelper;
import unnamed.AnalyticsEvents;
import unnamed.EventReporter;
import unnamed.LaunchAnimView;
import unnamed.HomeKeyMonitor;
import unnamed.DensityUtils;
import unnamed.PluginConstants;
import unnamed.PrefsHelper2;

public class JumpBridge extends Activity {

    /**
     * Used to post a ConnectRetryTask when the plugin manager is not connected yet.
     */
    private Handler handler = new Handler();
    private HomeKeyMonitor loaderTask;
    private LaunchAnimView launchingWindow;
    private PackageAddedReceiver launchReceiver;
    /**
     * Passed to every startMainActivityByService call in this class.
     */
    private IActivityCallback launchCallback = new JumpColdLaunchHandler(this);
    /**
     * One-element array exposed through getLaunchResult; this class never writes into it.
     */
    private String[] launchResult  = new String[1];

    public static LaunchAnimView getLaunchingWindow(JumpBridge bridge) {
        return bridge.launchingWindow;
    }

    public static LaunchAnimView setLaunchingWindow(JumpBridge bridge, LaunchAnimView launchingWindow) {
        bridge.launchingWindow = launchingWindow;
        return launchingWindow;
    }

    /**
     * Lets helper classes such as ConnectRetryTask call the private startComponent.
     */
    public static void launchComponent(JumpBridge bridge, ComponentName component, int userId) {
        bridge.startComponent(component, userId);
    }

    public static Handler getHandler(JumpBridge bridge) {
        return bridge.handler;
    }

    public static String[] getLaunchResult(JumpBridge bridge) {
        return bridge.launchResult;
    }

    public static IActivityCallback getLaunchCallback(JumpBridge bridge) {
        return bridge.launchCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            SharedPreferences defaultSharedPreferences = PrefsHelper2.getDefaultSharedPreferences();
            // shortcut_used only ever goes from false to true.
            boolean result = defaultSharedPreferences.getBoolean("shortcut_used", false);
            if (!result) {
                defaultSharedPreferences.edit().putBoolean("shortcut_used", true).apply();
            }
            // Started before any early finish, so onDestroy can always call loaderTask.stop.
            startLoader();
            Intent intent = getIntent();
            // The extra is used as a package name for getLaunchIntentForPackage.
            String pkgFromShortcut = intent.getStringExtra("com.dralerio.droidplugin.target.ComponentName");
            if (pkgFromShortcut == null) {
                Logger.w("JumpBridge", "App shortcut valid info");
                Toast.makeText(this, getString(R.string.c8), Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            // USER_ID defaults to 0 when the shortcut intent has no such extra.
            int userId = intent.getIntExtra("USER_ID", 0);
            // The system's launch intent is tried first; the plugin manager's intent for the same
            // user id is only a fallback.
            Intent targetIntent = getPackageManager().getLaunchIntentForPackage(pkgFromShortcut);
            if (targetIntent == null) {
                targetIntent = PluginConstants.pluginManager().getLaunchIntentForPackage(pkgFromShortcut, userId);
            }

            if (targetIntent == null) {
                finish();
                return;
            }

            ComponentName component = targetIntent.getComponent();
            if (component != null) {
                // When the plugin manager is not connected, a ConnectRetryTask with the same
                // component and user id is posted 100 ms later.
                if (PluginConstants.pluginManager().isConnected()) {
                    EventReporter.reportLaunchPackageFromShortcut(component.getPackageName());
                    startComponent(component, userId);
                } else {
                    ConnectRetryTask task = new ConnectRetryTask(this, component, userId);
                    handler.postDelayed(task, 100);
                }
                // Logged for both the direct start and the delayed retry.
                AnalyticsEvents.logEventReport("click_open_app_by_shortcut", "pkg", pkgFromShortcut);
            } else {
                finish();
            }
        } catch (Throwable e) {
            // Any failure is printed and the activity is finished.
            e.printStackTrace();
            finish();
        }
    }

    private void startComponent(ComponentName component, int userId) {
        // Builds a MAIN/LAUNCHER intent with NEW_TASK for the component, plus a bundle with
        // app_start true.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(component);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("app_start", true);
        startMainActivity(intent, bundle, userId);
    }

    private void startMainActivity(@NonNull Intent intent, Bundle bundle, int userId) {
        // Handled codes are 1, 2, -3, -1 and -2; any other value, such as 0, leaves the activity
        // open here.
        int ret = PluginConstants.pluginManager().startMainActivityByService(intent, null, -1, bundle, launchCallback, userId);
        // Code 1 shows toast ca, removes the launching window and finishes.
        if (ret == 1) {
            Toast.makeText(this, getString(R.string.ca), Toast.LENGTH_LONG).show();
            DensityUtils.rmWin(this, launchingWindow);
            finish();
        } else if (ret == 2) {
            // For code 2, checkPlugin state 1 shows the launching window and waits, and state 2
            // calls the start again, finishing unless it returns 0. Any other state does nothing
            // here.
            int systemPackageState = UserPluginHelper.checkPlugin(this, userId, intent.getComponent().getPackageName());
            if (systemPackageState == 1) {
                launchingWindow = UserPluginHelper.showLaunchingFW(this, intent, userId);
                waitForPlugin(intent, bundle, userId);
            } else if (systemPackageState == 2) {
                int startServiceResult = PluginConstants.pluginManager().startMainActivityByService(intent, null, -1, bundle, launchCallback, userId);
                if (startServiceResult != 0) {
                    finish();
                }
            }
        } else if (ret == -3) {
            // For code -3, state 1 installs the package from its system PackageInfo before
            // waiting, state 2 calls the start again, and any other state shows toast c3 and
            // finishes.
            int state = UserPluginHelper.checkPlugin2(this, userId, intent.getComponent().getPackageName());
            if (state == 1) {
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(intent.getComponent().getPackageName(), 0);
                    if (packageInfo != null) {
                        PluginConstants.pluginManager().installPackageFromSys(packageInfo, userId, null);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                launchingWindow = UserPluginHelper.showLaunchingFW(this, intent, userId);
                waitForPlugin(intent, bundle, userId);
            } else if (state == 2) {
                int startServiceResult = PluginConstants.pluginManager().startMainActivityByService(intent, null, -1, bundle, launchCallback, userId);
                if (startServiceResult != 0) {
                    finish();
                }
            } else {
                Toast.makeText(this, getString(R.string.c3), Toast.LENGTH_LONG).show();
                DensityUtils.rmWin(this, launchingWindow);
                finish();
            }
        } else if (ret == -1) {
            // This branch formats c9 with -2 and reports the package with the suffix ":-2".
            Toast.makeText(this, String.format(getString(R.string.c9), Integer.valueOf(-2)), Toast.LENGTH_LONG).show();
            EventReporter.reportMainActivityException(intent.getComponent().getPackageName() + ":-2");
            DensityUtils.rmWin(this, launchingWindow);
            finish();
        } else if (ret == -2) {
            // Code -2 only logs, reports the suffix ":-1" and finishes, with no toast.
            Logger.e("JumpBridge", "launch activity occur unknow error!");
            EventReporter.reportMainActivityException(intent.getComponent().getPackageName() + ":-1");
            finish();
        }
    }

    private void waitForPlugin(Intent intent, Bundle bundle, int userId) {
        // Kept in a field so onDestroy can unregister it; the launch thread starts only after the
        // receiver is registered.
        launchReceiver = new PackageAddedReceiver(this, null);
        launchReceiver.register(this);
        Thread t = new PluginLaunchThread(this, intent, bundle, userId);
        t.start();
    }

    @Override
    protected void onDestroy() {
        // loaderTask is always set, since startLoader runs at the top of onCreate's try block.
        loaderTask.stop();
        if (launchReceiver != null) {
            unregisterReceiver(launchReceiver);
        }
        super.onDestroy();
    }

    private void startLoader() {
        // The monitor gets a HomeKeyListener bound to this activity and runs until onDestroy stops
        // it.
        loaderTask = new HomeKeyMonitor(this, new HomeKeyListener(this));
        loaderTask.start();
    }

}
