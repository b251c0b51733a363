package unnamed;

import android.content.Context;

/**
 * setApplicationEnabledSetting: as ComponentEnabledHook.
 */
class SetApplicationEnabledHook extends ComponentEnabledHook {

    SetApplicationEnabledHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
