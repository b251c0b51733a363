/*
 * Callback for removing the item at a position after it is swiped in a given SwipeDirection.
 */
package unnamed;

public interface ItemRemoveListener {
    void removeItem(SwipeDirection direction, int itemPosition);
}
