package unnamed;

import android.content.Intent;

import com.qihoo.magic.JumpBridge;

/**
 * The plugin manager's launch callback for clones started from a shortcut: a cold launch shows
 * the launching overlay; once the clone's activity is created the overlay plays out and the
 * trampoline closes.
 */
public class JumpColdLaunchHandler extends IActivityCallback.Stub {
    final JumpBridge bridge;

    public JumpColdLaunchHandler(JumpBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onColdLaunch(final boolean shouldLaunch, final Intent intent) {
        bridge.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LaunchAnimView window = JumpBridge.getLaunchingWindow(bridge);
                if (shouldLaunch && (window == null || !window.isValid())) {
                    JumpBridge.setLaunchingWindow(bridge, UserPluginHelper.showLaunchingFW(bridge, intent, 0));
                }
            }
        });
    }

    @Override
    public void onActivityCreate() {
        bridge.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LaunchAnimView window = JumpBridge.getLaunchingWindow(bridge);
                if (window != null) {
                    window.notifyLoadingPass();
                }
                bridge.finish();
            }
        });
    }
}
