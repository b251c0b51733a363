/*
 * Holds the same four actions as PackageActionSet in a separate instance,
 * PackageLists.packageChangeActions, so a change to one set leaves the other as it was.
 */
package unnamed;

import android.content.Intent;

import java.util.HashSet;

final class PackageChangeActionSet extends HashSet {
    PackageChangeActionSet() {
        add(Intent.ACTION_PACKAGE_ADDED);
        add(Intent.ACTION_PACKAGE_REMOVED);
        add(Intent.ACTION_PACKAGE_FIRST_LAUNCH);
        add("android.intent.action.PROXY_CHANGE");
    }
}
