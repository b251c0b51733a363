/*
 * Default ShortcutProducer that manages home-screen shortcuts through launcher broadcasts. add
 * reads an optional disguise name and icon index stored per package in the disguise_list
 * preferences. replaceShortcut then removes any current shortcut and, unless uninstalling, posts a
 * new one after a delay. remove first removes by the given name, then sends a second removal with
 * a rendered or disguised icon. createShortcutIcon renders the fallback icon for both paths, and
 * exists queries the launcher favorites provider by application label.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.qihoo.magic.JumpBridge;

import info.cloneapp.mochat.in.goast.R;

class BaseShortcutProducer implements ShortcutProducer {

    /**
     * Label from R.string.e_. A disguise name equal to it counts as no disguise, so the installed
     * app's own label is used instead.
     */
    private final String appName;

    /**
     * Protected so subclasses can show dialogs against it and start activities with it.
     */
    protected Context context;

    BaseShortcutProducer(Context context) {
        this.context = context;
        appName = this.context.getResources().getString(R.string.e_);
    }

    @Override
    public int checkPermission() {
        // Always PERMISSION_ACCESS here; subclasses that route to a settings screen return
        // PERMISSION_UNKNOW instead.
        return PERMISSION_ACCESS;
    }

    @Override
    public boolean jumpPermissionSettingUI(Context context) {
        // Nothing to open for the base producer, so it reports success without starting anything.
        return true;
    }

    @Override
    public void add(@NonNull PackageInfo pkg, int scenario, int userId) {
        SharedPreferences prefs2 = PrefsHelper2.getSharedPreferences("disguise_list");
        // Entries are stored as name,iconIndex; for example the value Notes,3 gives name Notes and
        // icon index 3.
        String str = prefs2.getString(pkg.packageName, null);
        String name = null;
        int iconInt = 0;
        if (str != null) {
            String[] strarray = str.split(",");
            // Any other shape, such as no comma or extra commas, leaves name null and iconInt 0.
            if (strarray.length == 2) {
                name = strarray[0];
                try {
                    // A non-numeric index is ignored and iconInt stays 0.
                    iconInt = Integer.parseInt(strarray[1]);
                } catch (Exception e) {
                }
            }
        }
        if (TextUtils.equals(name, appName)) {
            // Null makes replaceShortcut fall back to the package's own label.
            name = null;
        }
        // A disguise icon is always passed here, even for index 0, so createShortcutIcon is
        // reached only if that lookup returns null.
        replaceShortcut(context, pkg.packageName, name, DisguiseIconUtils.getDisguiseIcon(
                context, iconInt), false, userId);
        // Updates replace the shortcut silently; manual and automatic adds show a short toast.
        if (scenario != ShortcutProducer.SCENARIO_UPDATE) {
            Toast.makeText(context, R.string.c0, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void add(@NonNull PackageInfo pkg, String name, int scenario,
                    int userId) {
        // A null icon makes replaceShortcut render one with createShortcutIcon; the given name
        // overrides the label unless it is empty.
        replaceShortcut(context, pkg.packageName, name, null, false, userId);
        if (scenario != ShortcutProducer.SCENARIO_UPDATE)
            Toast.makeText(context, R.string.c0, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void remove(@NonNull PackageInfo pkg, String name, int userId) {

        // With isUninstall true, this only broadcasts removal and calls
        // ShortcutInstaller.uninstall, without posting a re-add.
        replaceShortcut(context, pkg.packageName, name, null, true, userId);

        String name3 = null;
        try {
            // Second removal pass: if a rendered icon exists, it is sent with the given name and
            // the method returns, skipping the disguise lookup.
            Bitmap customIconBmp = createShortcutIcon(context, pkg.packageName);
            if (customIconBmp != null) {
                uninstallShortcut(context, pkg.packageName, name, customIconBmp,
                        userId);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Same name,iconIndex parsing as add, so a shortcut added with a disguise name and icon
        // can be matched for removal.
        SharedPreferences prefs2 = PrefsHelper2.getSharedPreferences("disguise_list");
        String str = prefs2.getString(pkg.packageName, null);
        int iconInt = 0;
        if (str != null) {
            String[] strarray = str.split(",");
            if (strarray.length == 2) {
                name3 = strarray[0];
                try {
                    iconInt = Integer.parseInt(strarray[1]);
                } catch (Exception e) {
                }
            }
        }
        if (TextUtils.equals(name3, appName)) {
            name3 = null;
        }
        uninstallShortcut(context, pkg.packageName, name3, DisguiseIconUtils.getDisguiseIcon(context,
                iconInt), userId);
    }

    @Override
    public boolean exists(@NonNull String info) {
        // Presence is judged only by a title match in the launcher favorites table, not by any
        // stored flag.
        return isInLauncher(context, info);
    }

    /**
     * Looks up the app's label and reports true if any favorites row has that title; an unknown
     * package, a null cursor or zero rows gives false.
     */
    private static boolean isInLauncher(Context ctx, String packageName) {
        {
            ContentResolver resolver = ctx.getContentResolver();
            // Fixed content URI of the launcher favorites provider; if no provider answers it,
            // query returns null and the method returns false.
            Uri uri = Uri
                    .parse("content://com.android.launcher.settings/favorites?notify=true");
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = null;
            try {
                appInfo = pm.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            String shortcutName = (String) pm.getApplicationLabel(appInfo);
            String[] columns4 = new String[] {"title", "iconResource"};
            String selection4 = "title=?";
            String[] selectionArgs4 = new String[] {shortcutName};
            Cursor ca = resolver.query(uri, columns4, selection4,
                    selectionArgs4, null);
            if (ca != null && ca.getCount() > 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Broadcasts a launcher UNINSTALL_SHORTCUT carrying a name, intent and icon. An empty
     * shortName falls back to the app label, and a null bmp falls back to createShortcutIcon; if
     * that is also null, it returns silently.
     */
    private static void uninstallShortcut(Context ctx, String packageName,
                                          String shortName, Bitmap bmp, int userId) {
        PackageManager pm = ctx.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            if (appInfo == null) {
                return;
            }
            String shortcutName = TextUtils.isEmpty(shortName) ? (String) pm
                    .getApplicationLabel(appInfo) : shortName;

            if (bmp == null) {
                bmp = createShortcutIcon(ctx, packageName);
                if (bmp == null) {
                    return;
                }
            }

            Intent delIntent = new Intent(
                    "com.android.launcher.action.UNINSTALL_SHORTCUT");
            // The name is trimmed, as in replaceShortcut, so both removal passes send the same
            // title.
            delIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName.trim());
            delIntent.putExtra("duplicate", false);
            Intent shortcutIntent = new Intent();
            // The embedded intent targets JumpBridge with the package under the droidplugin extra
            // key. Here USER_ID goes on the outer broadcast, whereas replaceShortcut puts it
            // inside the shortcut intent.
            shortcutIntent.setAction("com.qihoo.mochat.action.shortcut");
            shortcutIntent.setPackage(ctx.getPackageName());
            shortcutIntent.setClass(ctx, JumpBridge.class);
            shortcutIntent.putExtra("com.dralerio.droidplugin.target.ComponentName", packageName);
            delIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            delIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bmp);
            delIntent.putExtra("USER_ID", userId);
            ctx.sendBroadcast(delIntent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts removal of the existing shortcut, then removes it through ShortcutInstaller. Unless
     * isUninstall, it posts AddShortcutTask with the same intent, name and icon. An unknown
     * package is logged and nothing is sent.
     */
    private static void replaceShortcut(Context ct, String packageName, String name, Bitmap bmp, boolean isUninstall, int userId) {
        PackageManager pm = ct.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            Context ctx = ct.createPackageContext(packageName,
                    Context.CONTEXT_INCLUDE_CODE
                            | Context.CONTEXT_IGNORE_SECURITY);
            {
                Intent delIntent = new Intent(
                        "com.android.launcher.action.UNINSTALL_SHORTCUT");
                String shortcutName = "";
                // An empty or null name falls back to the app label, so callers pass null to mean
                // no disguise.
                if (TextUtils.isEmpty(name)) {
                    shortcutName = (String) pm.getApplicationLabel(appInfo);
                } else {
                    shortcutName = name;
                }

                // Without a usable icon, the method returns before any broadcast, so neither
                // removal nor re-add happens.
                if (bmp == null) {
                    bmp = createShortcutIcon(ct, packageName);
                    if (bmp == null)
                        return;
                }

                delIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName.trim());
                delIntent.putExtra("duplicate", false);
                // The same shortcutIntent object is the key for both removals and the launch
                // intent of the re-added shortcut, so both sides stay identical.
                Intent shortcutIntent = new Intent();
                shortcutIntent.setAction("com.qihoo.mochat.action.shortcut");
                shortcutIntent.putExtra("com.dralerio.droidplugin.target.ComponentName", packageName);
                shortcutIntent.putExtra("USER_ID", userId);
                delIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                delIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bmp);
                ct.sendBroadcast(delIntent);

                // Second removal path through ShortcutInstaller with the same name and intent,
                // after the broadcast.
                ShortcutInstaller.uninstall(ct, shortcutName, shortcutIntent, null);
                if (!isUninstall) {
                    AddShortcutTask task = new AddShortcutTask(ct, shortcutIntent, shortcutName, bmp);
                    // Runs 2500 ms later on the main thread, so the add is issued after the
                    // removal broadcast sent above.
                    new Handler(Looper.getMainLooper()).postDelayed(task, 2500L);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the shortcut icon from a LogoClipHelper custom clip drawable if present, otherwise
     * from the installed app icon. It then draws the R.drawable.it background with 6dp rounded
     * corners on top and scales the result to 72dp square. It throws NameNotFoundException only
     * when falling back to an unknown package.
     */
    @Nullable
    private static Bitmap createShortcutIcon(Context context, String packageName) throws PackageManager.NameNotFoundException {
        Bitmap customIconBmp = null;
        if (LogoClipHelper.isLogoClipDrawableExist(packageName)) {
            Drawable customIconDrawable = LogoClipHelper.getLogoCustomClipDrawable(packageName);
            if (customIconDrawable != null) {
                customIconBmp = ShortcutUtil.drawableToBitmap(customIconDrawable);
            }
        }
        if (customIconBmp == null) {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            Drawable appIcon = pm.getApplicationIcon(appInfo);
            customIconBmp = ShortcutUtil.drawableToBitmap(appIcon);
        }
        if (customIconBmp != null) {

            RoundCornerBitmapDrawable shortcutBgDrawable = new RoundCornerBitmapDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.it));
            shortcutBgDrawable.setCornerRadius(CommonUtils2.dip2px(context, 6f));
            // The output canvas matches the source icon's size before the final scale.
            Bitmap gameTipShortcutBmp = Bitmap.createBitmap(customIconBmp.getWidth(), customIconBmp.getHeight(), Bitmap.Config.ARGB_8888);
            try {
                Canvas cv = new Canvas(gameTipShortcutBmp);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                cv.drawBitmap(customIconBmp, 0, 0, paint);
                shortcutBgDrawable.draw(cv);
                // 72dp in pixels, rounded: at density 2.0 this is (int)(144 + 0.5) = 144, and at
                // 1.5 it is 108.
                int px_size = (int) (72 * context.getResources().getDisplayMetrics().density + 0.5f);
                gameTipShortcutBmp = Bitmap.createScaledBitmap(gameTipShortcutBmp, px_size, px_size, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return gameTipShortcutBmp;
        }
        return null;
    }

}
