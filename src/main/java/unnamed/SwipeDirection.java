/*
 * The two horizontal directions an item can be swiped, passed to ItemRemoveListener.removeItem.
 */
package unnamed;

public enum SwipeDirection {
    RIGHT, LEFT
}
