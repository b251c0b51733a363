/*
 * Pairs a PackageInfo with an integer index.
 */
package unnamed;

import android.content.pm.PackageInfo;

class PackageItem {
    int index;
    PackageInfo packageInfo;
}
