package unnamed;

import com.qihoo.magic.MainActivity;

public class ItemLongClickListener implements OnDragPositionListener {
  final MainActivity activity;

  public ItemLongClickListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Long press starts a drag: swaps the add button for the top bar and records the item and its
   * start position for DragTouchListener.
   */
  public void onItemLongClick(int position) {
    // 8 is View.GONE and 0 is View.VISIBLE.
    MainActivity.getAddButton(activity).setVisibility(8);
    MainActivity.getTopBar(activity).setVisibility(0);
    MainActivity.setPendingItem(activity, (ListItem) MainActivity.getGridAdapter(activity).getItem(position));
    MainActivity.setStartState(activity, position);
  }
}
