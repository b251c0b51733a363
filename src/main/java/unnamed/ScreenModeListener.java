/*
 * Callback that receives the new ScreenMode when the screen mode changes.
 */
package unnamed;

public interface ScreenModeListener {

    void onScreenModeChange(ScreenMode mode);
}
