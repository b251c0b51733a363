package unnamed;

import android.content.Context;

/**
 * currentToCanonicalPackageNames: a clone keeps its own name; a plugin package given as a single name is asked as the host's.
 */
class CurrentToCanonicalNamesHook extends PackageNameSpoofHook {

    CurrentToCanonicalNamesHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
