package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Runs the silent update check again when the device gets a network connection. UpdateChecker
 * throttles the checks itself.
 */
class UpdateConnectivityReceiver extends BroadcastReceiver {
    final UpdateChecker owner;

    UpdateConnectivityReceiver(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            owner.checkUpdate();
        }
    }
}
