/*
 * Holds one share target's icon, label, title and package; ShareTargetAdapter displays the icon
 * and title.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.qihoo.magic.ShareActivity;

public class ShareItem {
    public Drawable icon;
    public String label;
    public String title;
    public String packageName;

    final ShareActivity activity;
    public ShareItem(ShareActivity activity) {
        this.activity = activity;
    }
}
