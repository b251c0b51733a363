package unnamed;

import android.content.Context;

/**
 * startVoiceActivity: as StartActivityMethodHook.
 */
class StartVoiceActivityHook extends StartActivityMethodHook {

    StartVoiceActivityHook(Context context) {
        super(context);
    }
}
