/*
 * A thread named DBinder_ plus its index that enters BinderPool.joinThreadPool and stays in that
 * call until it returns or throws.
 */
package unnamed;

class BinderThread extends Thread {

    final PluginManagerService manager;

    public BinderThread(PluginManagerService pluginManagerService, int i) {
        super("DBinder_" + i);
        this.manager = pluginManagerService;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        try {
            // Any Throwable from the invoke is caught and logged, and the thread then ends.
            BinderPool.joinThreadPool.invoke();
        } catch (Throwable th) {
            Logger.i(PluginManagerService.TAG, "Unable to start binder thread: ");
        }
    }
}
