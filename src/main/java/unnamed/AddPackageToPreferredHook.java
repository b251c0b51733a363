package unnamed;

import android.content.Context;

/**
 * addPackageToPreferred: preferred packages are kept for the host.
 */
class AddPackageToPreferredHook extends PackageNameSpoofHook {

    AddPackageToPreferredHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
