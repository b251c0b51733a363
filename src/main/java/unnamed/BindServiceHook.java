package unnamed;

import android.content.Context;

/**
 * bindService: as StartServiceHook.
 */
class BindServiceHook extends StartServiceHook {

    BindServiceHook(Context context) {
        super(context);
    }
}
