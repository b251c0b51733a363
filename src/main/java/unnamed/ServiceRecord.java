package unnamed;

import android.app.Notification;
import android.app.Service;
import android.os.Binder;

/**
 * Per-component state of one plugin service, read and written by PluginServiceManager and
 * ServiceDestroyer.
 */
public final class ServiceRecord extends Binder {
	final PluginServiceManager owner;
	// Bind count.
	public int bindingCount = 0;
	// Service instance.
	public Service service;
	public boolean foreground;
	public Notification notification;
	// Time the service became active.
	public long activeSince;
	public long lastActivityTime;
	// Is service started by client.
	public boolean started;
	public int notificationId;
	/**
	 * stopServiceIfMatches stops only for a startId at least this large.
	 */
	public int lastStartId;
	/**
	 * When true, the notification is not cancelled when the record loses foreground.
	 */
	public boolean keepNotification;
	
	public ServiceRecord(PluginServiceManager owner) {
		this.owner = owner;
	}
}
