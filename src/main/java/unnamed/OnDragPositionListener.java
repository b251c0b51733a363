/*
 * Callback interface that receives one int position through onItemLongClick.
 */
package unnamed;

public interface OnDragPositionListener {
    void onItemLongClick(int position);
}
