package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.magic.MainActivity;

/**
 * An app installed on the device while the main screen is up: the grid is scanned again, since
 * it lists only clones whose app can be launched.
 */
public class InstallReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public InstallReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            MainActivity.triggerRefreshAppList(activity);
        }
    }
}
