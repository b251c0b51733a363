/*
 * Handles the DELETE button of the confirmation dialog that DragTouchListener builds. It closes
 * the dialog and shows the hidden grid cell again, then hides the top bar and shows the add
 * button. It starts removal of the plugin at the item's sortIndex with a DeleteCallback, asks for
 * a list refresh and logs an analytics event with the app name and package.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.View;

import com.qihoo.magic.MainActivity;

class DeleteClickListener implements DialogInterface.OnClickListener {
  final PackageInfo packageInfo;

  final DragTouchListener touchListener;

  final AppApkItem pluginItem;

  final View view;

  final String appName;

  DeleteClickListener(DragTouchListener touchListener, View view, PackageInfo packageInfo, AppApkItem pluginItem,
                      String appName) {
    this.touchListener = touchListener;
    this.view = view;
    this.packageInfo = packageInfo;
    this.pluginItem = pluginItem;
    this.appName = appName;
  }

  public void onClick(DialogInterface dialog, int paramAnonymousInt) {
    dialog.dismiss();
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }
    MainActivity.getTopBar(touchListener.activity).setVisibility(View.GONE);
    MainActivity.getAddButton(touchListener.activity).setVisibility(View.VISIBLE);
    DeleteCallback deleteCallback = new DeleteCallback(this);
    // The callback reports the result later through DeleteFinishRunnable, which triggers another
    // refresh when removal succeeded.
    UserPluginHelper.removePlugin(touchListener.activity, pluginItem.sortIndex, packageInfo.packageName, deleteCallback);
    MainActivity.triggerRefreshAppList(touchListener.activity);
    AnalyticsEvents.logEventReport("click_dialog_delete_button_ok", "appName", appName, "pkg", packageInfo.packageName);
  }
}
