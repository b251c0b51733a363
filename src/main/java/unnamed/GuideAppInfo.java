package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.qihoo.magic.AddGuideActivity;

/**
 * One app offered by AddGuideActivity: label, icon and package info.
 */
public class GuideAppInfo {
    public String label;
    public Drawable icon;
    public PackageInfo packageInfo;
    final AddGuideActivity activity;

    public GuideAppInfo(AddGuideActivity activity) {
        this.activity = activity;
    }
}
