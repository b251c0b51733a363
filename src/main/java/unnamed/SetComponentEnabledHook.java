package unnamed;

import android.content.Context;

/**
 * setComponentEnabledSetting: as ComponentEnabledHook.
 */
class SetComponentEnabledHook extends ComponentEnabledHook {

    SetComponentEnabledHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
