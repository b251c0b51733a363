/*
 * Orders ProviderInfo objects by authority with StubProcessManager's collator, so provider
 * TreeSets treat collator-equal authorities as one entry; other argument types throw
 * ClassCastException.
 */
package unnamed;

import android.content.pm.ProviderInfo;

import java.util.Comparator;

final class ProviderAuthorityComparator implements Comparator {

    /**
     * Sorts providers by their authority.
     */
    public int compare(Object o1, Object o2) {
        return compareByAuthority((ProviderInfo) o1, (ProviderInfo) o2);
    }

    public int compareByAuthority(ProviderInfo lhs, ProviderInfo rhs) {
        int c;
        if (0 != (c = StubProcessManager.collator.compare(lhs.authority, rhs.authority))) return c;
        return 0;
    }
}
