package unnamed;

import android.content.Context;

/**
 * removePackageFromPreferred: as AddPackageToPreferredHook.
 */
class RemovePackageFromPreferredHook extends PackageNameSpoofHook {

    RemovePackageFromPreferredHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
