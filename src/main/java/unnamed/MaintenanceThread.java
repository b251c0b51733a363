/*
 * A thread whose only job is to call the manager's stopUid with 0, so that work runs off the
 * starting thread.
 */
package unnamed;

class MaintenanceThread extends Thread {

    final PluginManagerService manager;

    MaintenanceThread(PluginManagerService manager) {
        this.manager = manager;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        this.manager.stopUid(0);
    }
}
