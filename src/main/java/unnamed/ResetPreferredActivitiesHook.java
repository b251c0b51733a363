package unnamed;

import android.content.Context;

/**
 * resetPreferredActivities: preferred activities are kept for the host.
 */
class ResetPreferredActivitiesHook extends PackageNameSpoofHook {

    ResetPreferredActivitiesHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
