/*
 * Callback interface that takes a position with x and y coordinates and returns a boolean.
 */
package unnamed;

public interface OnDragTouchListener {
    boolean onTouch(int position, int x, int y);
}
