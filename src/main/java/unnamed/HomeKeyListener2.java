/*
 * Declares two no-argument callbacks, one for a home key press and one for a recent-apps press.
 */
package unnamed;

public interface HomeKeyListener2 {
    void onHomeKeyPressed();
    void onRecentAppsPressed();
}
