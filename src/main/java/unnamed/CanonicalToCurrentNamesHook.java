package unnamed;

import android.content.Context;

/**
 * canonicalToCurrentPackageNames: as CurrentToCanonicalNamesHook.
 */
class CanonicalToCurrentNamesHook extends PackageNameSpoofHook {

    CanonicalToCurrentNamesHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
