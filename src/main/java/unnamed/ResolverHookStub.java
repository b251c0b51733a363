/*
 * Binds a PackageManagerProxy and Context to BaseHook, adding no overridden behaviour.
 */
package unnamed;

import android.content.Context;

class ResolverHookStub extends BaseHook {
    final PackageManagerProxy host;

    public ResolverHookStub(PackageManagerProxy host, Context context) {
        super(context);
        this.host = host;
    }
}
