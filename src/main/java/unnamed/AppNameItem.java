/*
 * Holds an app's display name and icon together with a mutable selected flag, for use as a list
 * row.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class AppNameItem extends ListItem {
    private String appName;//应用名
    private Drawable appIcon;//应用图标
    public boolean selected;//是否选中

    public AppNameItem(String name, Drawable icon) {
        this.appName = name;
        this.appIcon = icon;
    }

    public void setAppName(String name) {
        appName = name;
    }

    public void setAppIcon(Drawable icon) {
        appIcon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    @Override
    public int getItemType() {
        // Returns the value 1, which equals ListItem.AD_ITEM.
        return 1;
    }


}
