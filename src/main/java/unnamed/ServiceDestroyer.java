/*
 * Destroys one plugin service, either posted to the main handler or run directly by unbindService.
 * It rechecks that the record is unstarted, unbound and has no client binders. It then clears
 * foreground state, calls onDestroy, reports the destruction, counts it per class, removes the
 * record and stops the host once no records remain.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.RemoteException;

final class ServiceDestroyer implements Runnable {
	//Guarded by manager.
	private ServiceRecord record;
	final PluginServiceManager owner;

	private ComponentName name;

	public ServiceDestroyer(PluginServiceManager owner,
	                        ServiceRecord record, ComponentName name) {
		this.owner = owner;
		this.record = record;
		this.name = name;
	}

	@Override
	public final void run() {
		// Only destroy a service that is neither started nor bound.
		if (!record.started && record.bindingCount == 0 && owner.countClients(name) == 0
				&& record.service != null) {
			// Stop foreground service notification
			record.foreground = false;
			record.keepNotification = false;

			// Runs after foreground and keepNotification are cleared, so the record's notification
			// is cancelled and the host drops foreground status if no other record holds it.
			try {
				owner.updateForeground(record);
			} catch (SecurityException e) {
				Logger.e(PluginServiceManager.TAG, "SecurityException" + e);
			}
			try {
				record.service.onDestroy();
			} catch(RuntimeException e){
				Logger.e(PluginServiceManager.TAG, "Error Multiple call Destroy");
			}
			try {
				ServiceInfo info = PluginServiceClient.getInstance().getServiceInfo(name, 0, DockerService.getDefaultPid());
				PluginServiceClient.getInstance().onServiceDestroy(null, info, DockerService.getDefaultPid());
			} catch (RemoteException e) {
				Logger.e(PluginServiceManager.TAG, "ERROR: " + e.getMessage());
			}

			String clazz = record.service.getClass().getName();
			synchronized(owner.destroyCounts) {
				Integer count = owner.destroyCounts.get(clazz);
				if (count == null) {
					count = 0;
				}
				owner.destroyCounts.put(clazz, count + 1);
			}
			int count;
			// Remove service record.
			synchronized (owner.lock) {
				owner.serviceRecords.remove(name);
				count = owner.serviceRecords.size();
			}
			if (count == 0) {
				if (owner.service != null) {
					// Stop service process.
					owner.service.stopSelf();
				}
			}
			// Clearing service makes any later run for the same record skip the whole body.
			record.service = null;
		}
	}
}
