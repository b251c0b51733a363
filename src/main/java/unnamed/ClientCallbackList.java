/*
 * Tracks registered client bridges for PluginServiceManager; when a client dies, its bindings are
 * dropped and newly idle plugin services are scheduled for destruction.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

final class ClientCallbackList extends RemoteCallbackList {
	final PluginServiceManager owner;
	
	ClientCallbackList(PluginServiceManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCallbackDied(IInterface callback) {
		unregisterClient((IProcessBridge) callback);
	}
	
	public final void unregisterClient(IProcessBridge client) {
		synchronized (owner.clientBindings) {
			owner.clientBindings.remove(client.asBinder());
		}
		owner.destroyIdleServices();
	}
}
