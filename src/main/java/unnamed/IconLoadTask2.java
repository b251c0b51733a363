/*
 * Background job that fills the owner's icon queue from the app list. It fetches each package's
 * icon, falls back to the default activity icon on any failure, and sets ready after the whole
 * list.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;

class IconLoadTask2 implements Runnable {
    final IconManager owner;

    IconLoadTask2(IconManager iconManager) {
        owner = iconManager;
    }

    @Override
    public void run() {
        for (String packageName : (List<String>) owner.appList) {
            Drawable icon;
            try {
                icon = owner.packageManager.getApplicationIcon(packageName);
            } catch (Throwable ame) {
                icon = owner.packageManager.getDefaultActivityIcon();
            }
            if (icon != null) {
                owner.icons.offer(icon);
            }
        }
        owner.ready = true;

    }
}
