/*
 * On its own thread, unregisters from the manager's context every StaticReceiverProxy recorded in
 * receiverMap for one package and user. receiverMap maps a user to packages, and each package to a
 * map whose values are lists of proxies.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class UnregisterReceiversThread extends Thread {

    final PluginManagerService manager;
    final String packageName;
    final boolean removeEntry;
    final int userId;

    UnregisterReceiversThread(PluginManagerService manager, int i, String str, boolean z) {
        this.manager = manager;
        this.userId = i;
        this.packageName = str;
        this.removeEntry = z;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // A proxy that unregisterReceiver rejects, such as one that is not registered, is skipped
        // and the remaining proxies are still unregistered.
        try {
            // Any exception while walking the maps is caught by the outer handler and ends the run
            // quietly.
            Map map = (Map) this.manager.receiverMap.get(this.userId);
            if (map != null) {
                Map map2 = (Map) map.get(this.packageName);
                if (map2 != null) {
                    // Each value in the package's map is a List of proxies, and every proxy in
                    // every list is unregistered.
                    Iterator iterator = map2.values().iterator();
                    while (iterator.hasNext()) {
                        for (StaticReceiverProxy staticReceiverProxy : (List<StaticReceiverProxy>) iterator.next()) {
                            try {
                                this.manager.context.unregisterReceiver(staticReceiverProxy);
                            } catch (Exception unused) {
                            }
                        }
                    }
                    if (!this.removeEntry) {
                        map.remove(this.packageName);
                    }
                }
            }
        } catch (Exception unused) {
        }
    }
}
