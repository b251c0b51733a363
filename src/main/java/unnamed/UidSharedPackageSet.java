/*
 * Single fixed entry exposed as PackageLists.uidSharedPackages.
 */
package unnamed;

import java.util.HashSet;

final class UidSharedPackageSet extends HashSet {
    UidSharedPackageSet() {
        add("com.google.uid.shared");
    }
}
