package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Broadcast Helper
 */


public interface BroadcastHelper2 {
    /**
     * Broadcast intent
     */
    void sendBroadcast(Context context, Intent intent);

    /**
     * Register broadcast receiver
     */
    void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter);
}
