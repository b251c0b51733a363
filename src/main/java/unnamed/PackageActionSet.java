/*
 * Holds the package added, removed and first-launch actions plus the proxy-change action, exposed
 * as PackageLists.packageActions.
 */
package unnamed;

import android.content.Intent;

import java.util.HashSet;

final class PackageActionSet extends HashSet {
    PackageActionSet() {
        add(Intent.ACTION_PACKAGE_ADDED);
        add(Intent.ACTION_PACKAGE_REMOVED);
        add(Intent.ACTION_PACKAGE_FIRST_LAUNCH);
        add("android.intent.action.PROXY_CHANGE");
    }
}
