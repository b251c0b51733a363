/*
 * Callback interface that takes a from position and a to position.
 */
package unnamed;

public interface OnChangeListener {
    void onChange(int from, int to);
}
