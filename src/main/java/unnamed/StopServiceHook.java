package unnamed;

import android.content.Context;

/**
 * stopService: as StartServiceHook.
 */
class StopServiceHook extends StartServiceHook {

    StopServiceHook(Context context) {
        super(context);
    }
}
