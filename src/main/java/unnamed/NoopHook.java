/*
 * Adds nothing to BaseHook, so calls get only the base handling.
 */
package unnamed;

import android.content.Context;

class NoopHook extends BaseHook {

    public NoopHook(Context context) {
        super(context);
    }
}
