/*
 * Describes one row that is either a single package or a group of clone packages. Both
 * constructors fill label and icon through loadAppInfo, and the group form uses the first list
 * entry as its representative. getPkgName prefers the single package, then the group's first
 * entry, and returns null when neither is there.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import info.cloneapp.mochat.in.goast.R;

import java.util.List;

public class AppListItem extends ListItem {

    public PackageInfo packageInfo;
    public List clonePackages;
    public Drawable icon;
    public String label;
    public boolean isGroup = false;

    public AppListItem(Context context, PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        isGroup = false;
        loadAppInfo(context, packageInfo);
    }

    /**
     * With a null or empty list nothing is loaded, so label and icon stay null. Entries are cast
     * to PackageInfo, so the list must hold PackageInfo objects.
     */
    public AppListItem(Context context, List cloneInfos) {
        clonePackages = cloneInfos;
        isGroup = true;
        PackageManager pm = context.getPackageManager();
        if (clonePackages != null && clonePackages.size() > 0) {
            PackageInfo basePkg = (PackageInfo) clonePackages.get(0);
            loadAppInfo(context, basePkg);
        }
    }

    private void loadAppInfo(Context context, PackageInfo pkg) {
        PackageManager pm = context.getPackageManager();
        // getApplicationLabel needs pkg.applicationInfo to be set.
        label = pm.getApplicationLabel(pkg.applicationInfo).toString();
        //自定义图标
        boolean failedToCustom = false;
        // Same fallback chain as AppApkItem: custom clipped logo, then the package icon, then the
        // bundled app_icon, then the platform default.
        if (LogoClipHelper.isLogoClipDrawableExist(pkg.packageName)) {
            icon = LogoClipHelper.getLogoCustomClipDrawable(pkg.packageName);
            if (null == icon) {
                failedToCustom = true;
            }
        } else {
            failedToCustom = true;
        }
        if (failedToCustom) {
            try {
                icon = pm.getApplicationIcon(pm.getApplicationInfo(pkg.packageName, 0));
            } catch (Exception e) {
                try {
                    icon = context.getResources().getDrawable(R.drawable.app_icon);
                } catch (Exception e2) {
                    icon = pm.getDefaultActivityIcon();
                }
            }
        }
    }

    /**
     * True only for the group form with at least one entry; a single-package item leaves
     * clonePackages null.
     */
    public boolean hasClone() {
        return (clonePackages != null && clonePackages.size() > 0);
    }

    public String getPkgName() {
        if (packageInfo != null) {
            return this.packageInfo.packageName;
        } else if (clonePackages != null && clonePackages.size() > 0) {
            PackageInfo basePkg = (PackageInfo) clonePackages.get(0);
            // Reads the name through applicationInfo rather than PackageInfo.packageName, so that
            // field must be set on the first entry.
            return basePkg.applicationInfo.packageName;
        }

        return null;
    }

    @Override
    public int getItemType() {
        return FLOAT_ENTER_ITEM;
    }


}
