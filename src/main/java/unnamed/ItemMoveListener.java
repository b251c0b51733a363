/*
 * Applies a drag reorder to the adapter's own list, refreshes the grid, then saves the new
 * positions on a new thread.
 */
package unnamed;

import com.qihoo.magic.MainActivity;

import java.util.Collections;
import java.util.List;

public class ItemMoveListener implements OnChangeListener {
  final MainActivity activity;

  public ItemMoveListener(MainActivity activity) {
    this.activity = activity;
  }

  public void onChange(int from, int to) {
    List items = MainActivity.getGridAdapter(activity).getItems();

    ListItem lastItem = (ListItem) items.get(from);
    ListItem curItem = (ListItem) items.get(to);
    // Adjacent swaps move the item at from to to and shift the items between by one place. For
    // example, [A,B,C,D] with from 0 and to 2 becomes [B,C,A,D].
    if (from < to) {
      for (int i = from; i < to; i++) {
        Collections.swap(items, i, i + 1);
      }
    } else if (from > to) {
      for (int i = from; i > to; i--) {
        Collections.swap(items, i, i - 1);
      }
    }
    MainActivity.getGridAdapter(activity).notifyDataSetChanged();

    // Saving runs off the UI thread and reads the entries from the smaller to the larger of from
    // and to in this same list.
    new Thread(new PluginPositionSaver(this, from, to, items)).start();
  }
}
