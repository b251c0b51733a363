package unnamed;

import android.content.Context;

/**
 * startInstrumentation: a clone's package is given as the host's (HostPackageHook).
 */
class StartInstrumentationHook extends HostPackageHook {

    StartInstrumentationHook(Context context) {
        super(context);
    }
}
