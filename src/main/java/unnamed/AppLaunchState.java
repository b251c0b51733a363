/*
 * Holds one public, mutable static flag that starts as true and that any code may reset.
 */
package unnamed;

public class AppLaunchState {
    public static boolean coldLaunch = true;

    public AppLaunchState() {
    }
}
