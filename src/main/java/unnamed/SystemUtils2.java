/*
 * Static helpers for device and app state: storage checks and file writes, display density,
 * battery and screen state, usage-stats and overlay permission probes, and package/activity
 * queries. Most methods catch their own exceptions and return a fixed fallback value. System
 * properties and one helper method are reached by reflection through ReflectUtil. Frame version
 * data is read from the default shared preferences via PrefsHelper2. The only shared state is the
 * cached display density.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.qihoo.magic.DockerApplication;

import info.cloneapp.mochat.in.goast.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SystemUtils2 {

    /**
     * 0 means not read yet; it is filled on the first getDpi call that finds a display.
     */
    private static int cachedDpi = 0;

    /**
     * 判断是否存在SDCard
     */
    public static boolean isSDCardExist() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state (removed,
        // read-only, and so on) gives false.
        return "mounted".equals(Environment.getExternalStorageState());
    }

    public static boolean isFileExists(String filename) {
        File f = new File(filename);
        return f.exists();
    }

    /**
     * 如果dirName路径不存在,则创建
     */
    public static void checkAndCreateDir(String dirName) {
        // The mkdirs result is ignored. If a plain file already has this path, nothing is created.
        if (!isFileExists(dirName)) {
            File f = new File(dirName);
            f.mkdirs();
        }
    }

    /**
     * 获取截图存储路径
     */
    public static String getScreenshotDirPath() {
        return CommonUtils.getString(R.string.d8);
    }

    /**
     * Free bytes divided by 1048576, truncated to whole MiB. For example, 4096-byte blocks ×
     * 262144 available blocks is 1073741824 bytes, giving 1024. The product is computed in long
     * before dividing.
     */
    public static int getSdCardRemainSpaceM() {
        File sdcardDir = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long bsize = sf.getBlockSize();
        long blocks = sf.getAvailableBlocks();
        return (int) ((bsize * blocks) / (1024 * 1024));
    }

    /**
     * Always returns false; the context is not consulted.
     */
    public static boolean isPhoneLow(Context appContext) {
        return false;
    }

    /**
     * 返当前时间yyyy-MM-dd格式字符串
     */
    public static String getCurrentDate() {
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe to share.
        // format(Object) accepts the Long as epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale
                .getDefault());
        return format.format(System.currentTimeMillis());
    }

    public static int getDpi(Context context) {
        // When no display is available nothing is cached, so 240 is returned now and the lookup is
        // retried on the next call.
        if (cachedDpi <= 0) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                display.getMetrics(dm);
                cachedDpi = dm.densityDpi;
            }
        }
        return cachedDpi > 0 ? cachedDpi : 240;
    }

    /**
     * Returns true only once write() succeeds; an existing file is overwritten. Null data or an
     * empty path returns false without touching disk. A failure in close() is logged but does not
     * change the result.
     */
    public static boolean saveBytes2File(byte[] data, String path) {
        boolean saved = false;
        if (data != null && !TextUtils.isEmpty(path)) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(path);
                fos.write(data);
                saved = true;
            } catch (IOException e) {
                Log.e("floatwin", e.toString());
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.e("floatwin", e.toString());
                    }
                }
            }
        }
        return saved;
    }

    public static boolean isCharging(Context ctx) {
        boolean charging = false;
        if (ctx != null) {
            IntentFilter intentFilter = new IntentFilter(
                    Intent.ACTION_BATTERY_CHANGED);
            try {
                // A null receiver only returns the current sticky battery broadcast and registers
                // nothing.
                Intent battertLife = ctx.registerReceiver(null, intentFilter);
                if (battertLife != null) {
                    int state = battertLife.getIntExtra("status", -1);
                    // Both charging and full count as charging; a missing status (-1) or any
                    // exception leaves false.
                    charging = (state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL);
                }
            } catch (Exception e) {
            }
        }
        return charging;
    }

    public static boolean isUsageStatsValidDevice() {
        // True when any of the four DeviceUtils model checks passes.
        return DeviceUtils.isMZ5Point1() || DeviceUtils.isLeTVPro1() || DeviceUtils.isMZ1Note22()
                || DeviceUtils.isSamSungN9006();
    }

    @TargetApi(21)
    public static boolean isStatAccessPermissionSet(Context context) {
        // Below Android L the check is treated as passed. Any failure in the lookup also returns
        // true.
        if (!DeviceUtils.isAndroidLPlus()) {
            return true;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(
                    "android:get_usage_stats", applicationInfo.uid,
                    applicationInfo.packageName);
            // MODE_DEFAULT defers to the PACKAGE_USAGE_STATS permission grant; otherwise only
            // MODE_ALLOWED counts.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                return (context
                        .checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED);
            }
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isFloatWinPermissionOk(Context ctx) {
        boolean ok = false;
        try {
            // Calls shouldShow(ctx, 1) by reflection. The result is true only when it returns
            // something whose text parses as false; a null result or any exception gives false.
            Object object = ReflectUtil.invokeStaticMethod(
                    "com.qihoo360.mobilesafe.support.rom.RomGuideHelper",
                    "shouldShow", new Class[]{Context.class, int.class}, ctx,
                    1);
            if (object != null) {
                Boolean show = Boolean.parseBoolean(object.toString());
                ok = !show;
            }
        } catch (Exception e) {
        }
        return ok;
    }

    /**
     * 判断屏幕是否是点亮
     */
    public static boolean isScreenOn(Context ctx) {
        boolean screenOn = false;
        if (ctx != null) {
            PowerManager pm = (PowerManager) ctx
                    .getSystemService(Context.POWER_SERVICE);
            // API 20 and above use isInteractive, falling back to isScreenOn if that throws; a
            // null context gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                try {
                    if (pm.isInteractive()) {
                        screenOn = true;
                    } else {
                        screenOn = false;
                    }
                } catch (Throwable t) {
                    screenOn = pm.isScreenOn();
                }
            } else {
                screenOn = pm.isScreenOn();
            }
        }
        return screenOn;
    }

    public static boolean ifUsageStatSupported(Context ctx) {
        boolean result = false;
        try {
            Intent intent = new Intent(
                    android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
            PackageManager packageManager = ctx.getPackageManager();
            // True when at least one activity handles the usage-access settings action; any
            // exception gives false.
            int size = packageManager
                    .queryIntentActivities(intent, 0)
                    .size();
            if (size > 0) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static int getFrameVersion() {
        int frameVersion = 0;
        SharedPreferences sp = PrefsHelper2.getDefaultSharedPreferences();
        if (sp != null) {
            String prefKeyFrameVersion = "ms_cur_ver";
            String curVer = sp.getString(prefKeyFrameVersion, "");
            if (!TextUtils.isEmpty(curVer)) {
                // Dots are removed and the digits right-padded to 7 places. For example, "2.3.1"
                // becomes "231", then "2310000", parsed as 2310000. A missing value gives 0.
                // Longer strings are not truncated, and a parse failure is not caught.
                curVer = curVer.replaceAll("\\.", "");
                while (curVer.length() < 7) {
                    curVer += "0";
                }
                frameVersion = Integer.parseInt(curVer);
            }
        }
        return frameVersion;
    }

    public static String getFrameVersionStr() {
        SharedPreferences sp = PrefsHelper2.getDefaultSharedPreferences();
        if (sp != null) {
            String prefKeyFrameVersion = "ms_cur_ver";
            // Same preference as getFrameVersion, returned raw; "" when the preferences or the
            // value are absent.
            return sp.getString(prefKeyFrameVersion, "");
        }
        return "";
    }

    public static boolean isActivityExists(String pkg, String cls) {
        try {
            // Uses the application context, not a caller's; any Throwable gives false.
            PackageManager pm = DockerApplication.getAppContext().getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkg, cls));
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list != null && list.size() > 0) {
                return true;
            }
        } catch (Throwable t) {
            return false;
        }
        return false;
    }

    public static Intent queryIntentByPkg(Context context, String packageName) {
        PackageManager pkg = context.getPackageManager();
        // Returns null when the package has no launchable main activity or is not installed.
        return pkg.getLaunchIntentForPackage(packageName);
    }

    public static String getSystemProperty(String key) {
        String val = null;
        try {
            // Calls android.os.SystemProperties.get(key) by reflection; a non-String result or any
            // Throwable gives null.
            Object ret = ReflectUtil.invokeStaticMethod("android.os.SystemProperties", "get",
                    new Class[]{String.class}, key);
            if (ret != null && ret instanceof String) {
                val = (String) ret;
            }
        } catch (Throwable ignored) {
        }
        return val;
    }
}
