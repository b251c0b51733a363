package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.qihoo.magic.JumpBridge;

/**
 * Wakes the trampoline's PluginLaunchThread when the plugin manager reports the awaited clone
 * added.
 */
public class PackageAddedReceiver extends BroadcastReceiver {
    final JumpBridge bridge;
    final Handler handler;

    public PackageAddedReceiver(JumpBridge bridge, Handler handler) {
        this.bridge = bridge;
        this.handler = handler;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(PluginManager.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(this, filter, null, handler);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = AppStateUtils.getPkgFromInstallBroadcast(intent);
        String[] launchResult = JumpBridge.getLaunchResult(bridge);
        synchronized (launchResult) {
            if (pkg != null && pkg.equalsIgnoreCase(launchResult[0])) {
                launchResult.notifyAll();
            }
        }
    }
}
