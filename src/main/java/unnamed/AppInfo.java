/*
 * Holds the display label, icon and PackageInfo of one package; AppLoaderThread fills it and the
 * list adapter reads it.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

class AppInfo {
    String label;
    Drawable icon;
    PackageInfo packageInfo;
}
