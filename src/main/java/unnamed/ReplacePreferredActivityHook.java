package unnamed;

import android.content.Context;

/**
 * replacePreferredActivity: as AddPreferredActivityHook.
 */
class ReplacePreferredActivityHook extends PackageNameSpoofHook {

    ReplacePreferredActivityHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
