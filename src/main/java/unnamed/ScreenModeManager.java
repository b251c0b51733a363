/*
 * Static facade over a single ScreenModeManager2 created when the class loads. init starts it,
 * destroy stops it, register and unregister manage listeners, and isFullScreenMode asks it for the
 * current state.
 */
package unnamed;

public class ScreenModeManager {

    private static ScreenModeManager2 manager = new ScreenModeManager2();

    public static void init() {
        manager.start();
    }

    public static void destroy() {
        manager.stop();
    }

    public static void register(ScreenModeListener listener) {
        manager.addListener(listener);
    }

    public static void unregister(ScreenModeListener listener) {
        manager.removeListener(listener);
    }

    public static boolean isFullScreenMode() {
        return manager.isFullScreen();
    }
}
