/*
 * A marker interface that extends PluginCallback and declares nothing of its own.
 */
package unnamed;

public interface PluginEventListener extends PluginCallback {
}
