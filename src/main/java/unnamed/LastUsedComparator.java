/*
 * Orders UsageStats by last-used time, so that Collections.max returns the most recently used
 * entry.
 */
package unnamed;

import android.app.usage.UsageStats;

import java.util.Comparator;

final class LastUsedComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareLastUsed((UsageStats) o1, (UsageStats) o2);
    }

    public int compareLastUsed(UsageStats lhs, UsageStats rhs) {
        final Long lhsLastUsed = lhs.getLastTimeUsed();
        final Long rhsLastUsed = rhs.getLastTimeUsed();
        // Equal times give 1, so this comparison never returns 0.
        return (lhsLastUsed.longValue() >= rhsLastUsed.longValue()) ? 1 : -1;
    }
}
