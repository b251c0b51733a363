/*
 * Hosts plugin Service instances inside one host Service and decides when each is destroyed.
 * serviceRecords maps each ComponentName to a ServiceRecord and is guarded by lock. clientBindings
 * tracks binders per client and component, is guarded by itself, and ClientCallbackList clears a
 * client's entries when that client dies. The stop, unbind and client-removal paths post or run
 * ServiceDestroyer, which rechecks idleness, updates notifications through updateForeground and
 * stops the host once no records remain. init must run before getInstance returns non-null.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.IServiceConnection;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import msdocker.PluginPackageInfo;

public class PluginServiceManager {
	static final String TAG = PluginServiceManager.class.getSimpleName();
	
	// Guarded by itself.
	private final HashMap connections = new HashMap();
	/*
	 * Guards serviceRecords and service.
	 */
	final Object lock = new Object();
	final Map<ComponentName, ServiceRecord> serviceRecords = new HashMap<ComponentName, ServiceRecord>();
	/**
	 * Counts destructions per service class name: ServiceDestroyer increments it after onDestroy,
	 * and getCreateCount reads it, returning 0 for unseen classes.
	 */
	final Map<String, Integer> destroyCounts = new HashMap<String, Integer>();
	/**
	 * Keyed by binder interface descriptor; ServiceConnectionProxy looks up a hook here for each
	 * connected service binder.
	 */
	final Map<String, BinderHook> binderHooks = new HashMap<String, BinderHook>();
	/**
	 * Maps client binder to component to the set of service binders the client holds for it; empty
	 * inner sets and maps are removed, so a present entry always has bindings.
	 */
	final Map<IBinder, Map<ComponentName, Set<IBinder>>> clientBindings = 
			new HashMap<IBinder, Map<ComponentName, Set<IBinder>>>();
	private final ClientCallbackList callbacks = new ClientCallbackList(this);
	/**
	 * The host Service running the plugins; it is null before setService and after stopAll, and
	 * then updateForeground posts through NotificationManager instead.
	 */
	Service service;
	private int foregroundId = -1;
	/**
	 * Destroy requests are posted to the main looper, so they run later on the main thread rather
	 * than inside the caller's lock.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());	
	private final Context context;
	
	private static PluginServiceManager instance;
	public static synchronized void init(Context context) {
		if (instance == null)
			instance = new PluginServiceManager(context);
	}
	public static synchronized PluginServiceManager getInstance() {
		return instance;
	}

	private PluginServiceManager(Context context) {
		this.context = context;
	}
	
	/**
	 * 获取所有运行中服务的信息
	 */
	public final List getRunningServices() {
		// Every entry reports this process's pid and uid and DockerService's package name, with
		// the times and flags taken from the record.
		List services = new ArrayList();
		synchronized (lock) {
			for (Map.Entry<ComponentName, ServiceRecord> entry : serviceRecords.entrySet()) {
				ComponentName name = entry.getKey();
				ServiceRecord record = entry.getValue();
				ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
				info.activeSince = record.activeSince;
				info.foreground = record.foreground;
				info.lastActivityTime = record.lastActivityTime;
				info.pid = android.os.Process.myPid();
				info.process = DockerService.getPackageName();
				info.service = name;
				info.started = record.started;
				info.uid = android.os.Process.myUid();
				services.add(info);
			}
			return services;
		}
	}

	/**
	 * Returns null for an unknown name when create is false; the insert happens under lock, so
	 * concurrent callers receive the same record.
	 */
	public final ServiceRecord getOrCreateRecord(ComponentName name, boolean create) {
		synchronized (lock) {
			ServiceRecord service = serviceRecords.get(name);
			if (service == null && create) {
				service = new ServiceRecord(this);
				// Both timestamps start equal.
				service.activeSince = service.lastActivityTime = System.currentTimeMillis();
				serviceRecords.put(name, service);
			}
			
			return service;
		}
	}
	
	// conditionally stop the service if it matches the startId.
	public final boolean stopServiceIfMatches(ComponentName name, int startId) {
		Logger.i(TAG, "stopService(): startId = " + startId + " service = " + name.getClassName());
		
		boolean ok = false;
		synchronized (lock) {
			ServiceRecord record = serviceRecords.get(name);
			// Conditionally stop service.
			if (record != null && (startId < 0 || startId >= record.lastStartId)) {
				// This point is reached when startId is negative or at least lastStartId; e.g.
				// with lastStartId 3, startId 2 skips the stop because a newer start exists.
				// Clearing started lets the posted destroyer proceed if nothing is bound.
				record.started = false;
				// Destroy service.
				handler.post(new ServiceDestroyer(this, record, name));
				ok = true;
			}
		}
		
		return ok;
	}
	
	public final boolean unbindService(ComponentName name, Intent intent) {
		ServiceRecord record = getOrCreateRecord(name, false);
		boolean ok = false;
		// Decrements bindingCount and calls onUnbind with the plugin's class loader set on the
		// intent so its extras can be unparcelled. It then runs ServiceDestroyer synchronously on
		// the calling thread rather than posting it.
		if (record != null && record.service != null) {
			record.bindingCount--;
			intent.setExtrasClassLoader(record.service.getClassLoader());
			ok = record.service.onUnbind(intent);
			new ServiceDestroyer(this, record, name).run();
		}
		return ok;
	}
	
	public final void dispatchConfigurationChanged(Configuration config) {
		synchronized (lock) {
			for (ServiceRecord record : serviceRecords.values()) {
				if (record.service != null) {
					record.service.onConfigurationChanged(config);
				}
			}
		}
	}
	
	public final void dispatchLowMemory() {
		synchronized (lock) {
			for (ServiceRecord record : serviceRecords.values()) {
				if (record.service != null) {
					record.service.onLowMemory();
				}
			}
		}
	}
	
	public final void dispatchTrimMemory(int level) {
		synchronized (lock) {
			for (ServiceRecord record : serviceRecords.values()) {
				if (record.service != null) {
					record.service.onTrimMemory(level);
				}
			}
		}
	}

	/**
	 * Repeated calls with the same connection return the same proxy, and the ServiceInfo from the
	 * first call is the one kept.
	 */
	public final IServiceConnection wrapConnection(IServiceConnection conn, ServiceInfo serviceInfo) {
		synchronized (connections) {
			Pair<ServiceInfo, IServiceConnection> pair = (Pair<ServiceInfo, IServiceConnection>) connections.get(conn);
			if (pair == null) {
				// Must create a new ServiceConnectionProxy.
				ServiceConnectionProxy proxy = new ServiceConnectionProxy(this, conn);
				pair = new Pair<ServiceInfo, IServiceConnection>(serviceInfo, proxy);
				connections.put(conn, pair);
			}
			return pair.second;
		}
	}
	
	public final Pair removeConnection(IServiceConnection conn) {
		synchronized (connections) {
			return (Pair) connections.remove(conn);
		}
	}

	@SuppressWarnings("deprecation")
	public final void updateForeground(ServiceRecord record) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Supplies the notification id used for the given record; it is looked up before lock is
		// taken.
		PluginPackageInfo myProcess = PluginHost.getInstance().acquireProcess(record.service.getPackageName(), record.notificationId, null, -1);
		synchronized (lock) {
			ServiceRecord r = null;
			// Picks any foreground record with a notification.
			for (ServiceRecord sr : serviceRecords.values()) {
				if (sr.foreground
						&& sr.notification != null) {
					r = sr;
					break;
				}
			}
			// No record is in the foreground, so the host leaves foreground state and the given
			// record's notification is cancelled unless keepNotification is set.
			if (r == null) {
				if (service != null) {
					if (foregroundId != -1) {
						service.stopForeground(!record.keepNotification);
					}
				}
				foregroundId = -1;
				if (!record.keepNotification) {
					if (nm != null) {
						if (myProcess != null)
							nm.cancel(myProcess.id);
					}
				}
			} else {
				// A different record now owns the foreground. The host is promoted with its
				// notification, or the notification is posted directly when no host is set. The
				// given record's own notification is then shown or cancelled.
				if (r.notificationId != foregroundId) {
					// Is new foreground.
					PluginPackageInfo pi = PluginHost.getInstance().acquireProcess(r.service.getPackageName(), r.notificationId, null, -1);
					if (service != null) {
						if (pi != null) {
							service.startForeground(pi.id, r.notification);
						}
					} else {
						if (nm != null && pi != null)
							nm.notify(pi.id, r.notification);
					}
					// Update the notification of the given record.
					if (record != r) {
						if (record.foreground) {
							if (myProcess != null)
								nm.notify(myProcess.id, record.notification);
						} else if (!record.keepNotification) {
							if (myProcess != null)
								nm.cancel(myProcess.id);
						}
					}
					
					foregroundId = r.notificationId;
				} else if (record != r) {
					if (record.foreground) {
						if (nm != null && myProcess != null) {
							nm.notify(myProcess.id, record.notification);
						}
					} else if (!record.keepNotification) {
						if (nm != null && myProcess != null) {
							nm.cancel(myProcess.id);
						}
					}
				} else if (service != null) {
					if (myProcess != null)
						service.startForeground(myProcess.id, record.notification);
				} else if (nm != null && myProcess != null) {
					nm.notify(myProcess.id, record.notification);
				}
			}
		}
	}
	
	public final void setService(Service service) {
		synchronized (lock) {
			this.service = service;
		}
	}
	
	/**
	 * Does nothing without a host service; otherwise it stops the host and drops every record
	 * without calling the plugins' onDestroy.
	 */
	public final void stopAll() {
		synchronized (lock) {
			if (service != null) {
				service.stopSelf();
				serviceRecords.clear();
				service = null;
			}
		}
	}
	
	public final int getCreateCount(String clazz) {
		synchronized (destroyCounts) {
			Integer count = destroyCounts.get(clazz);
			return count == null ? 0 : count;
		}
	}
	
	/**
	 * The first binding for a client registers it with callbacks so that its death triggers
	 * cleanup; the set ignores a duplicate binder.
	 */
	public final void addClientBinding(ComponentName name, IProcessBridge client, IBinder binder) {
		synchronized (clientBindings) {
			Map<ComponentName, Set<IBinder>> bindings = clientBindings.get(client.asBinder());
			if (bindings == null) {
				bindings = new HashMap<ComponentName, Set<IBinder>>();
				clientBindings.put(client.asBinder(), bindings);
				callbacks.register(client);
			}
			Set<IBinder> binders = bindings.get(name);
			if (binders == null) {
				binders = new HashSet<IBinder>();
				bindings.put(name, binders);
			}
			binders.add(binder);
		}
	}
	
	public final void removeClientBinding(IProcessBridge client, IBinder binder) {
		// Collects the components the binder was removed from, so only those are checked for
		// idleness after the bindings lock is released.
		Set<ComponentName> names = new HashSet<ComponentName>();
		synchronized (clientBindings) {
			Map<ComponentName, Set<IBinder>> bindings = clientBindings.get(client.asBinder());
			if (bindings != null) {
				Iterator<Map.Entry<ComponentName, Set<IBinder>>> it = bindings.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<ComponentName, Set<IBinder>> entry = it.next();
					Set<IBinder> binders = entry.getValue();
					if (binders.remove(binder)) {
						names.add(entry.getKey());
						if (binders.size() == 0) {
							it.remove();
						}
					}
				}
				if (bindings.size() == 0) {
					callbacks.unregister(client);
					clientBindings.remove(client.asBinder());
				}
			}
		}
		// A destroy pass runs only if an affected service is running, unbound and not started;
		// destroyIdleServices then rechecks every record.
		boolean hasIdle = false;
		synchronized (lock) {
			for (ComponentName name : names) {
				ServiceRecord service = serviceRecords.get(name);
				if (service != null && service.service != null
						&& service.bindingCount == 0
						&& !service.started) {
					hasIdle = true;
					break;
				}
			}
		}
		if (hasIdle) {
			destroyIdleServices();
		}
	}
	
	int countClients(ComponentName name) {
		int count = 0;
		synchronized (clientBindings) {
			for (Map<ComponentName, Set<IBinder>> bindings : clientBindings.values()) {
				Set<IBinder> binders = bindings.get(name);
				if (binders != null) {
					count += binders.size();
				}
			}
		}
		return count;
	}
	
	final void destroyIdleServices() {
		// Per-component binder counts are snapshotted under the bindings lock, so the two locks
		// are never held together here.
		Map<ComponentName, Integer> clients = new HashMap<ComponentName, Integer>();
		synchronized (clientBindings) {
			for (Map<ComponentName, Set<IBinder>> bindings : clientBindings.values()) {
				for (Map.Entry<ComponentName, Set<IBinder>> entry : bindings.entrySet()) {
					Integer count = clients.get(entry.getKey());
					if (count == null) {
						count = 0;
					}
					clients.put(entry.getKey(), count + entry.getValue().size());
				}
			}
		}
		synchronized (lock) {
			for (Map.Entry<ComponentName, ServiceRecord> entry : serviceRecords.entrySet()) {
				Integer count = clients.get(entry.getKey());
				// Destroy Idle Service.
				ServiceRecord record = entry.getValue();
				// A destroyer is posted for each running record that is not started, has
				// bindingCount 0 and has no client binders; the destroyer rechecks these
				// conditions when it runs.
				if (record.service != null
						&& !record.started
						&& (record.bindingCount == 0)
						&& (count == null || count == 0)) {
					handler.post(new ServiceDestroyer(this, record, entry.getKey()));
				}
			}
		}
	}
}
