/*
 * Sends broadcasts through the context passed in, but registers receivers on AppConfig.context,
 * which must be set before registerReceiver is called.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

final class BroadcastHelper2Impl implements BroadcastHelper2{
    final AuthGuideManager manager;

    BroadcastHelper2Impl(AuthGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }

    @Override
    public void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        AppConfig.context.registerReceiver(broadcastReceiver, intentFilter);
    }
}
