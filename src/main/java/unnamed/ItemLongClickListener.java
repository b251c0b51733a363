/*
 * On a long press of a grid cell, switches to drag mode: it hides the add button and shows the top
 * bar. It also records the item and its position as the pending item and start state that
 * DragTouchListener reads on release.
 */
package unnamed;

import android.view.View;

import com.qihoo.magic.MainActivity;

public class ItemLongClickListener implements OnDragPositionListener {
  final MainActivity activity;

  public ItemLongClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public void onItemLongClick(int position) {
    MainActivity.getAddButton(activity).setVisibility(View.GONE);
    MainActivity.getTopBar(activity).setVisibility(View.VISIBLE);
    MainActivity.setPendingItem(activity, (ListItem) MainActivity.getGridAdapter(activity).getItem(position));
    MainActivity.setStartState(activity, position);
  }
}
