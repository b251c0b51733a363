package unnamed;

import android.view.View;

/**
 * Tag of a whitelist row: the item it shows, the row view and (add mode) its position.
 */
public class ItemViewHolder {
    public Object item;
    public View view;
    public int position;

    public ItemViewHolder(Object item) {
        this.item = item;
    }
}
