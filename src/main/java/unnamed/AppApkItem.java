/*
 * Builds a list row for one installed package. The constructor picks a display icon through a
 * chain of fallbacks and copies the version, label, source path, sort index and flags into public
 * fields that callers read directly. A static helper builds a Resources object for an APK file
 * path. It does this by reflectively creating an AssetManager, adding the path to it, and pairing
 * it with the caller's display metrics and configuration.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import info.cloneapp.mochat.in.goast.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 插件item
 */
public class AppApkItem extends ListItem {
    public PackageInfo packageInfo;
    public String versionName;
    public int versionCode;
    public Drawable icon;
    public CharSequence label;
    public String sourceName;//源文件名
    public int sortIndex;//排序值
    public int flags;//标志位

    /**
     * 应用自定义数据
     */
    public AppApkItem(Context context, PackageInfo packageInfo, String sourcePath, String label, int sortIndex, int flags) {
        // Icon order: first the custom clipped logo, if one exists and loads as non-null.
        // Otherwise the package's own icon from PackageManager, then the bundled app_icon
        // drawable, and last the platform default activity icon.
        boolean failedToCustom = false;
        PackageManager pm = context.getPackageManager();
        //自定义图标
        if (LogoClipHelper.isLogoClipDrawableExist(packageInfo.packageName)) {
            icon = LogoClipHelper.getLogoCustomClipDrawable(packageInfo.packageName);
            if (null == icon) {
                failedToCustom = true;
            }
        } else {
            failedToCustom = true;
        }
        if (failedToCustom) {
            try {
                // getApplicationInfo throws when the package is not installed, which moves on to
                // the bundled icon.
                icon = pm.getApplicationIcon(pm.getApplicationInfo(packageInfo.packageName, 0));
            } catch (Exception e) {
                try {
                    icon = context.getResources().getDrawable(R.drawable.app_icon);
                } catch (Exception e2) {
                    icon = pm.getDefaultActivityIcon();
                }
            }
        }

        this.label = label;
        this.versionName = packageInfo.versionName;
        this.versionCode = packageInfo.versionCode;

        this.sourceName = sourcePath;
        this.packageInfo = packageInfo;
        this.sortIndex = sortIndex;
        this.flags = flags;
    }

    @Override
    public int getItemType() {
        return APK_ITEM;
    }


    /**
     * Every reflection failure reaches the caller as one of the declared exceptions. The returned
     * Resources resolves entries against the APK at apkPath but uses the current display metrics
     * and configuration of context.
     */
    public static Resources getResources(Context context, String apkPath) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class assetMagCls = Class.forName("android.content.res.AssetManager");
        Constructor assetMagCt = assetMagCls.getConstructor((Class[]) null);
        Object assetMag = assetMagCt.newInstance((Object[]) null);
        Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod("addAssetPath", String.class);
        assetMag_addAssetPathMtd.invoke(assetMag, apkPath);
        Class resCls = Resources.class;
        Constructor resCt = resCls.getConstructor(assetMag.getClass(), context.getResources().getDisplayMetrics().getClass(), context.getResources().getConfiguration().getClass());
        Resources res = (Resources) resCt.newInstance(assetMag, context.getResources().getDisplayMetrics(), context.getResources().getConfiguration());
        return res;
    }
}
