/*
 * Holds one selectable app row's icon, label and package info, plus the activity the row was built
 * for.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.qihoo.magic.activity.AddGuideActivityV2;

public class AppItem {
    public Drawable icon;
    public String label;
    public PackageInfo packageInfo;
    final AddGuideActivityV2 activity;

    public AppItem(AddGuideActivityV2 activity) {
        this.activity = activity;
    }
}
