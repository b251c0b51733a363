/*
 * Runs the manager's initPlugins on a separate thread, so the starting thread does not wait for
 * it.
 */
package unnamed;

class PluginInitThread extends Thread {

    final PluginManagerService manager;

    PluginInitThread(PluginManagerService pluginManagerService) {
        this.manager = pluginManagerService;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        this.manager.initPlugins();
    }
}
