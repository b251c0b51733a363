/*
 * Contract for loading the clonable app list, cloning a package with install callbacks, launching
 * a clone, and cleaning up.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

interface AppCloner {
  void startLoad(AppListLoadListener listener);
  void startlaunch(Context context, PackageInfo packageInfo, IActivityCallback callback);
  void tryNotifyLaunch(String packageName);
  boolean clone(PackageInfo info, IInstallObserver listener);
  void clean();
}
