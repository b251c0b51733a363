/*
 * Result of the rename dialog: either the confirmed new name for a package, or a cancel.
 */
package unnamed;

import android.content.pm.PackageInfo;

public interface EditNameCallback {
  void onConfirm(PackageInfo packageInfo, String name);
  void onCancel();
}
