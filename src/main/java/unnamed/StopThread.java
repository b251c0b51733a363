/*
 * Runs the manager's stopUid for one uid off the calling thread, then clears the manager's
 * stopping flag; if stopUid throws, the flag stays set.
 */
package unnamed;

class StopThread extends Thread {

    final PluginManagerService manager;
    final int uid;

    StopThread(PluginManagerService manager, int uid) {
        this.manager = manager;
        this.uid = uid;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        this.manager.stopUid(this.uid);
        this.manager.stopping = false;
    }
}
