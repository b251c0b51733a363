/*
 * Launches the clone behind a tapped CloneAppListView row, then asks the float manager to dismiss
 * the page and bring back the floating icon.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;

class AppListItemClickListener implements AdapterView.OnItemClickListener{
  final CloneAppListView owner;

  AppListItemClickListener(CloneAppListView listView) {
    owner = listView;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    FloatStatEvent.report(FloatStatEvent.C_14);
    // The row's tag is the PackageInfo set at the end of CloneAppListAdapter.getView; no activity
    // callback is passed.
    owner.cloner.startlaunch(owner.getContext(), (PackageInfo) view.getTag(), null);

    FloatIconManager.sendMsg2DismissPage(owner.getContext());
    FloatIconManager.sendMsg2ShowIcon(owner.getContext());
  }
}
