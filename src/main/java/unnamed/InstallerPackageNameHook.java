package unnamed;

import android.content.Context;

/**
 * getInstallerPackageName: a clone is installed by the host, so it is asked as the host.
 */
class InstallerPackageNameHook extends PackageNameSpoofHook {

    InstallerPackageNameHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
