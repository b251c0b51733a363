/*
 * Binds a PackageManagerProxy and Context to BaseHook without overriding any behaviour.
 */
package unnamed;

import android.content.Context;

class ContextHookStub extends BaseHook {
    final PackageManagerProxy host;

    ContextHookStub(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }
}
