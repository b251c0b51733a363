/*
 * Orders package items by ascending index, which is each item's position in the config list.
 */
package unnamed;

import java.util.Comparator;

class OrderComparator implements Comparator {
    final AppSelectFragment owner;

    OrderComparator(AppSelectFragment appSelectFragment) {
        super();
        owner = appSelectFragment;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareRank((PackageItem) arg0, (PackageItem) arg1);
    }

    /**
     * Plain subtraction works here because hot items only carry non-negative list positions.
     */
    public int compareRank(PackageItem packageItem, PackageItem packageItem1) {
        return packageItem.index - packageItem1.index;
    }
}
