/*
 * Union of the vending and GMS sets. PackageLists declares it after both, so they already exist
 * when it copies them.
 */
package unnamed;

import java.util.HashSet;

final class CombinedPackageSet extends HashSet {
    CombinedPackageSet() {
        addAll(PackageLists.vendingPackages);
        addAll(PackageLists.gmsPackages);
    }
}
