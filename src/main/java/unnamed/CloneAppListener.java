/*
 * Callbacks used to show or hide the clone list for a package and to rename a clone.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public interface CloneAppListener {

  void showCloneAppList(String pkgName, Drawable pkgIcon, int marginLeft);
  void hideCloneAppList();
  void editName(PackageInfo info);

}
