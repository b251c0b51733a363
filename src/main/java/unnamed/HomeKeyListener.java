package unnamed;

import com.qihoo.magic.JumpBridge;

/**
 * Home or recent apps while the shortcut trampoline waits: the launching overlay is taken down
 * and the trampoline closes.
 */
public class HomeKeyListener implements HomeKeyListener2 {
    final JumpBridge bridge;

    public HomeKeyListener(JumpBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onHomeKeyPressed() {
        leave();
    }

    @Override
    public void onRecentAppsPressed() {
        leave();
    }

    private void leave() {
        DensityUtils.rmWin(bridge, JumpBridge.getLaunchingWindow(bridge));
        JumpBridge.setLaunchingWindow(bridge, null);
        bridge.finish();
    }
}
