/*
 * Binds a PackageManagerProxy and Context to BaseHook, adding no overridden behaviour.
 */
package unnamed;

import android.content.Context;

class ActivityOptionsHookStub extends BaseHook {
    final PackageManagerProxy host;

    ActivityOptionsHookStub(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }
}
