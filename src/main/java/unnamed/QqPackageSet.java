/*
 * Single package name exposed as PackageLists.qqPackages.
 */
package unnamed;

import java.util.HashSet;

final class QqPackageSet extends HashSet {
    QqPackageSet() {
        add("com.tencent.mobileqq");
    }
}
