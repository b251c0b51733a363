/*
 * Binds a PackageManagerProxy and Context to BaseHook without overriding any behaviour.
 */
package unnamed;

import android.content.Context;

class ActivityHookStub extends BaseHook {
    final PackageManagerProxy host;

    ActivityHookStub(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }
}
