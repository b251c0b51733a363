/*
 * Copy of the GMS and vending sets taken when it is built. Later changes to those sets are not
 * reflected here.
 */
package unnamed;

import java.util.HashSet;

final class SystemPackageSet extends HashSet {
    SystemPackageSet() {
        this.addAll(PackageLists.gmsPackages);
        this.addAll(PackageLists.vendingPackages);
    }
}
