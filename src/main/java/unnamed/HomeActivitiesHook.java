package unnamed;

import android.content.Context;

/**
 * getHomeActivities: the system's home activities, asked as the host.
 */
class HomeActivitiesHook extends PackageNameSpoofHook {

    HomeActivitiesHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
