/*
 * A BaseHook that only passes the host context up and adds no behaviour.
 */
package unnamed;

import android.content.Context;

class BaseProviderHook extends BaseHook {

    public BaseProviderHook(Context hostContext) {
        super(hostContext);
    }

}
