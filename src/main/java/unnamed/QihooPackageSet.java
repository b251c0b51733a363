/*
 * Single fixed entry exposed as PackageLists.stubAppPackages.
 */
package unnamed;

import java.util.HashSet;

final class QihooPackageSet extends HashSet {
    QihooPackageSet() {
        add("com.qihoo.util.StubApp");
    }
}
