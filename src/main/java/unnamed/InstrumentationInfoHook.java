package unnamed;

import android.content.Context;

/**
 * getInstrumentationInfo: a clone's instrumentation is asked as the host's.
 */
class InstrumentationInfoHook extends PackageNameSpoofHook {

    InstrumentationInfoHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
