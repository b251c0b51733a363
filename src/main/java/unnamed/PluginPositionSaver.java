/*
 * Persists the grid order after a drag move by saving the new index of each clone in the range the
 * move touched.
 */
package unnamed;

import java.util.List;

class PluginPositionSaver implements Runnable {
  final List list;

  final int fromPosition;

  final int toPosition;

  final ItemMoveListener listener;

  PluginPositionSaver(ItemMoveListener listener, int fromPosition, int toPosition, List list) {
    this.listener = listener;
    this.fromPosition = fromPosition;
    this.toPosition = toPosition;
    this.list = list;
  }

  public void run() {
    // Only indices between from and to shift, so the range is the two ends in order. For example,
    // from 5 to 2 covers 2 through 5 inclusive.
    int maxPosition = fromPosition;
    int minPosition = toPosition;

    // 如果是从小向大拖动，则最小值应从from开始
    if (fromPosition < toPosition) {
      maxPosition = toPosition;
      minPosition = fromPosition;
    }

    for (int i = minPosition; i <= maxPosition; i++) {
      ListItem item = (ListItem) list.get(i);
      // Only type 0 entries are AppApkItem with package info; other types are skipped.
      if (item.getItemType() == 0) {
        AppApkItem appItem = (AppApkItem) item;
        // save plugin position
        UserPluginHelper.changePluginPosition(listener.activity, appItem.packageInfo.packageName, appItem.sortIndex, i);
      }
    }
  }
}
