/*
 * Finishes a delete on the UI thread. It acts only when the activity is not finishing, removal
 * succeeded and package info is present. For packages that are not Google framework ones, it
 * removes the installer entry and the package's disguise_list preference. In every accepted case
 * it shows a toast with the clone's label and refreshes the list.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo.magic.MainActivity;

import info.cloneapp.mochat.in.goast.R;

class DeleteFinishRunnable implements Runnable {
  final DeleteCallback callback;
  final boolean success;

  DeleteFinishRunnable(DeleteCallback deleteCallback, boolean b) {
    callback = deleteCallback;
    success = b;
  }

  public void run() {
    if (!callback.deleteListener.touchListener.activity.isFinishing() && success && callback.deleteListener.packageInfo != null) {
      // Google framework packages skip the installer and preference cleanup but still get the
      // toast and the refresh.
      if (!PackageUtils.isGoogleFramework(callback.deleteListener.packageInfo)) {
        if (DebugConfig.DEBUG_LOG) {
          Logger.i("MainActivity", "delete shortCut:" + callback.deleteListener.packageInfo.packageName);
        }
        MainActivity.getPluginInstaller(callback.deleteListener.touchListener.activity).remove(callback.deleteListener.packageInfo, callback.deleteListener.packageInfo.packageName, callback.deleteListener.pluginItem.sortIndex);
        // apply writes the removal in the background instead of blocking the UI thread.
        PrefsHelper2.getSharedPreferences("disguise_list").edit().remove(callback.deleteListener.packageInfo.packageName).apply();
      }
      // The toast names the clone that was deleted.
      CharSequence realName = callback.deleteListener.pluginItem.label;
      Toast.makeText(callback.deleteListener.touchListener.activity, callback.deleteListener.touchListener.activity.getString(R.string.ay, realName), Toast.LENGTH_SHORT).show();
      MainActivity.triggerRefreshAppList(callback.deleteListener.touchListener.activity);
    }
  }
}
