package unnamed;

import android.content.Context;

/**
 * querySyncProviders: the system's sync providers, asked as the host.
 */
class QuerySyncProvidersHook extends PackageNameSpoofHook {

    QuerySyncProvidersHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
