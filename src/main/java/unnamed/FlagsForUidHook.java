package unnamed;

import android.content.Context;

/**
 * getFlagsForUid: a clone runs under the host's uid.
 */
class FlagsForUidHook extends PackageNameSpoofHook {

    FlagsForUidHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
