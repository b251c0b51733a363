/*
 * Binds a PackageManagerProxy and Context to BaseHook without overriding any behaviour.
 */
package unnamed;

import android.content.Context;

class ProviderHookStub extends BaseHook {
    final PackageManagerProxy host;

    ProviderHookStub(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }
}
