/*
 * Handles a tap on a row's edit icon: it shows the input method, then passes the row's PackageInfo
 * (set as the icon's tag by CloneAppListAdapter) to the list's listener, if one is set.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.view.View;

class AppListEditClickListener implements View.OnClickListener {
  final CloneAppListView owner;

  AppListEditClickListener(CloneAppListView listView) {
    owner = listView;
  }

  @Override
  public void onClick(View v) {
    DisguiseIcons.showInputMethod(owner.getContext());
    if(owner.listener!= null) {
      owner.listener.editName((PackageInfo) v.getTag());
    }
  }
}
