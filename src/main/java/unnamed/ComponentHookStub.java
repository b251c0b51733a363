/*
 * Binds a PackageManagerProxy and Context to BaseHook, adding no overridden behaviour.
 */
package unnamed;

import android.content.Context;

class ComponentHookStub extends BaseHook {
    final PackageManagerProxy host;

    ComponentHookStub(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }
}
