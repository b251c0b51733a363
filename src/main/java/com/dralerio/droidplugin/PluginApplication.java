/*
 * Acts as the abstract base application. attachBaseContext records the instance and the process
 * name read from /proc/self/cmdline, initialises PluginEnvironment and, in the core service
 * process, installs PluginManagerService and starts CoreService. onCreate then sets
 * PackageLists.allowAll if a marker file exists, and resolves a user id through CoreProvider or
 * recent tasks into DockerService.setDefaultPid. It also attaches the base context to
 * ContextHolder and configures statistics reporting. The static getters return fields set in
 * attachBaseContext, so they return null before it runs.
 */
package com.dralerio.droidplugin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;

import com.dralerio.droidplugin.core.CoreProvider;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import unnamed.ContextHolder;
import unnamed.DockerService;
import unnamed.ExtrasCursor;
import unnamed.PluginProcessManager;
import unnamed.PluginManagerService;
import unnamed.IoUtils;
import unnamed.FeedbackPolicy;
import unnamed.Logger;
import unnamed.BitmapHelper;
import unnamed.PluginConstants;
import unnamed.StatConfig;
import unnamed.EventAnalytics;
import unnamed.ReportServers;
import unnamed.PluginEnvironment;
import unnamed.PackageLists;

public abstract class PluginApplication extends Application {
    /**
     * Set in attachBaseContext and null until the framework attaches this application.
     */
    protected static PluginApplication instance;
    protected static String processName;
    private static final String logTag=PluginApplication.class.getSimpleName();

    public static PluginApplication getAppContext() {
        return instance;
    }

    /**
     * Does work only while DockerService.getDefaultPid() is -1, so a value stored earlier is kept.
     * A null simplified name stores 0. Otherwise the id comes from the provider cursor's "userId"
     * extra, with a fallback to recent tasks when that is -1. A null cursor stores nothing.
     */
    public void initForCurrentUser() {
        Cursor cursor = null;
        String proName = readProcessName();
        try {
            if (DockerService.getDefaultPid() == -1) {
                String shortName = BitmapHelper.simplifyName(proName);
                if (shortName != null) {
                    cursor = getContentResolver().query(CoreProvider.USER_ID_URI, null, proName, null, null);
                    if (cursor != null) {
                        int uId = (ExtrasCursor.getInfoBundle(cursor)).getInt("userId");

                        // Fall back to the user id carried by the matching recent task
                        if (uId == -1) {
                            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                            // Scans at most 100 recent tasks and considers only tasks whose base
                            // intent targets this package with a simplified class name equal to
                            // shortName. The first match supplies its "userId" extra, defaulting
                            // to 0 when absent; with no match, -1 is stored.
                            List<ActivityManager.RecentTaskInfo> tasks = am.getRecentTasks(100, 0);
                            for (ActivityManager.RecentTaskInfo task : tasks) {
                                if (task.baseIntent != null && task.baseIntent.getComponent() != null) {
                                    ComponentName componentName = task.baseIntent.getComponent();
                                    if (componentName.getPackageName().equals(getPackageName())) {
                                        String name = BitmapHelper.simplifyName(componentName.getClassName());
                                        if (name != null) {
                                            if (shortName.equals(name)) {
                                                uId = task.baseIntent.getIntExtra("userId", 0);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        DockerService.setDefaultPid(uId);
                    }
                } else {
                    DockerService.setDefaultPid(0);
                }
            }
        } finally {
            // Closing in finally releases the cursor even when the recent-task lookup throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Only the file's presence matters; its contents are never read.
     */
    private void checkMultiDeviceInfo() {
        File file = new File(getFilesDir() + "/multiDeviceInfo");
        if (file.exists()) {
            PackageLists.allowAll = true;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        checkMultiDeviceInfo();
        initForCurrentUser();
        ContextHolder.getInstance().attachContext(getBaseContext());
        PluginEnvironment.notifyCreate(this);
        // Any Throwable from statistics setup is logged and swallowed, so application creation
        // still completes.
        try {
            if (isPluginProcess()) {
                // Only plugin processes redirect the statistics base path, and only when external
                // storage is mounted.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        && Environment.getExternalStorageDirectory() != null) {
                    StatConfig.setBasePath( Environment.getExternalStorageDirectory() + "/origin_sdcard");
                }
            }
            StatConfig.setVersionName(PluginConstants.appVersionName);
            StatConfig.setFileNameUseAppkey(true);
            StatConfig.setReportServer(new ReportServers("http://g.s.360.cn", "http://gf.s.360.cn", "http://gc.s.360.cn"));
            EventAnalytics.init(this);
            if (FeedbackPolicy.isFeedbackEnabled()) {
                EventAnalytics.survivalFeedback(this);
            }
        } catch (Throwable e) {
            Logger.e(logTag, "", e);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // instance and processName are assigned first, so getAppContext and getProcessName already
        // return them during the later steps of attachment.
        instance = this;
        processName = readProcessName();
        ContextHolder.getInstance().setContext(base);
        super.attachBaseContext(base);
        PluginEnvironment.init(this, processName);
        // Only the core service process installs the manager service and starts CoreService; a
        // RuntimeException from startService is ignored.
        if (PluginEnvironment.isCoreServiceProcess()) {
            PluginManagerService.install(this);
            try {
                Intent coreServiceIntent = new Intent(this, CoreService.class);
                coreServiceIntent.setPackage(getPackageName());
                startService(coreServiceIntent);
            } catch (RuntimeException e) {
            }
        }
    }

    public static String getProcessName() {
        Logger.v(logTag, "process name: " + processName);
        return processName;
    }

    public static boolean isPluginProcess() {
        return DockerService.isVirtualProcess();
    }

    public static String getPluginDefaultPackageName() {
        return PluginProcessManager.getHostPackageName();
    }

    /**
     * Copies bytes until the first zero byte, end of stream or 256 bytes, whichever comes first.
     * Because cmdline separates arguments with NUL, this yields the first argument; for example,
     * "app:remote\0" gives "app:remote". Longer names are truncated, and an empty file or any
     * error returns null.
     */
    private static String readProcessName() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            if (len > 0) {
                String s = new String(buffer, 0, len, "UTF-8");
                return s;
            }
        } catch (Throwable e) {
            Logger.e(logTag, e.getMessage(), e);
        } finally {
            IoUtils.closeQuietly(in);
        }
        return null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.w(logTag, "Overall system is running low on memory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.w(logTag, "TrimMemory level:" + level);
    }
}
