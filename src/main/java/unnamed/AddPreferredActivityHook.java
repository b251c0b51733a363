package unnamed;

import android.content.Context;

/**
 * addPreferredActivity: preferred activities are kept for the host.
 */
class AddPreferredActivityHook extends PackageNameSpoofHook {

    AddPreferredActivityHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
