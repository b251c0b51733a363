/*
 * Implements BroadcastHelper2 for AuthorityManager with empty methods, so broadcasts sent and
 * receivers registered through this helper have no effect.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class NoOpBroadcaster implements BroadcastHelper2 {
    final AuthorityManager owner;

    NoOpBroadcaster(AuthorityManager authorityManager) {
        owner = authorityManager;
    }

    @Override
    public void sendBroadcast(Context context, Intent intent) {
    }

    @Override
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
    }
}
