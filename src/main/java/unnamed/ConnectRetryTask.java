package unnamed;

import android.content.ComponentName;

import com.qihoo.magic.JumpBridge;

/**
 * Starts the shortcut's clone once the plugin manager is connected, checking again every 100 ms.
 */
public class ConnectRetryTask implements Runnable {
    final JumpBridge bridge;
    final ComponentName component;
    final int userId;

    public ConnectRetryTask(JumpBridge bridge, ComponentName component, int userId) {
        this.bridge = bridge;
        this.component = component;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (bridge.isFinishing()) {
            return;
        }
        if (PluginConstants.pluginManager().isConnected()) {
            EventReporter.reportLaunchPackageFromShortcut(component.getPackageName());
            JumpBridge.launchComponent(bridge, component, userId);
        } else {
            JumpBridge.getHandler(bridge).postDelayed(this, 100);
        }
    }
}
