package unnamed;

import android.content.Context;

/**
 * getPackagesHoldingPermissions: the system's list, asked as the host.
 */
class PackagesHoldingPermissionsHook extends PackageNameSpoofHook {

    PackagesHoldingPermissionsHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
