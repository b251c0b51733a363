package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo.magic.JumpBridge;

/**
 * Starts a shortcut's clone that is still being installed: waits (at most the launching
 * overlay's 30 s) until PackageAddedReceiver reports it added, then asks the plugin manager to
 * start it. A start that is not under way (result other than 0) closes the trampoline.
 */
public class PluginLaunchThread extends Thread {
    final JumpBridge bridge;
    final Intent intent;
    final Bundle bundle;
    final int userId;

    public PluginLaunchThread(JumpBridge bridge, Intent intent, Bundle bundle, int userId) {
        super("PluginLaunchThread");
        this.bridge = bridge;
        this.intent = intent;
        this.bundle = bundle;
        this.userId = userId;
    }

    @Override
    public void run() {
        String pkg = intent.getComponent().getPackageName();
        String[] launchResult = JumpBridge.getLaunchResult(bridge);
        synchronized (launchResult) {
            launchResult[0] = pkg;
            try {
                if (UserPluginHelper.checkPlugin(bridge, userId, pkg) != UserPluginHelper.TYPE_INSTALLED) {
                    launchResult.wait(LaunchAnimView.BLOCKING_TIME_OUT);
                }
            } catch (InterruptedException e) {
                Logger.w("JumpBridge", "wait for " + pkg + " interrupted", e);
            } finally {
                launchResult[0] = null;
            }
        }
        int ret = PluginConstants.pluginManager().startMainActivityByService(intent, null, -1, bundle,
                JumpBridge.getLaunchCallback(bridge), userId);
        if (ret != 0) {
            bridge.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DensityUtils.rmWin(bridge, JumpBridge.getLaunchingWindow(bridge));
                    bridge.finish();
                }
            });
        }
    }
}
