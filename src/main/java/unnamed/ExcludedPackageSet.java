package unnamed;

import java.util.HashSet;

/**
 * Packages skipped when building the app list.
 */
final class ExcludedPackageSet extends HashSet {
    /**
     * The set starts empty, so no package is excluded unless entries are added.
     */
    ExcludedPackageSet() {
        super();
    }
}
