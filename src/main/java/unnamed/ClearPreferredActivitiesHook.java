package unnamed;

import android.content.Context;

/**
 * clearPackagePreferredActivities: a clone's package is asked as the host's.
 */
class ClearPreferredActivitiesHook extends PackageNameSpoofHook {

    ClearPreferredActivitiesHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
