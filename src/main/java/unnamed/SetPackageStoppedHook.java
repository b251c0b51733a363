package unnamed;

import android.content.Context;

/**
 * setPackageStoppedState: a clone's package is asked as the host's.
 */
class SetPackageStoppedHook extends PackageNameSpoofHook {

    SetPackageStoppedHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
