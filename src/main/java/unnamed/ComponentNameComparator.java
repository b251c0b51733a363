/*
 * Orders ComponentInfo objects by name with StubProcessManager's collator, so TreeSets using it
 * keep one entry per collator-equal name; non-ComponentInfo arguments throw ClassCastException.
 */
package unnamed;

import android.content.pm.ComponentInfo;

import java.util.Comparator;

final class ComponentNameComparator implements Comparator {

    /**
     * Sorts components by their name.
     */
    public int compare(Object o1, Object o2) {
        return compareByName((ComponentInfo) o1, (ComponentInfo) o2);
    }

    public int compareByName(ComponentInfo lhs, ComponentInfo rhs) {
        int c;
        if (0 != (c = StubProcessManager.collator.compare(lhs.name, rhs.name))) return c;
        return 0;
    }
}
