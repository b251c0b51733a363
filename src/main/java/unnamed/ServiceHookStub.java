/*
 * Binds a PackageManagerProxy and Context to BaseHook without overriding any behaviour.
 */
package unnamed;

import android.content.Context;

class ServiceHookStub extends BaseHook {
    final PackageManagerProxy host;

    ServiceHookStub(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }
}
