/*
 * Keeps at most one close-system-dialogs receiver registered on the given context between start
 * and stop, and hands that receiver this monitor so it can reach the listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers a CloseSystemDialogsReceiver for ACTION_CLOSE_SYSTEM_DIALOGS broadcasts while started.
 */
public class HomeKeyMonitor {
	private final Context context;
	final HomeKeyListener2 listener;
	private BroadcastReceiver receiver;
	public HomeKeyMonitor(Context context, HomeKeyListener2 listener) {
		this.context = context;
		this.listener = listener;
	}
	public void start() {
		// A second start while already registered does nothing, and so does a start with a null
		// listener.
		if (receiver == null && listener != null) {
			receiver = new CloseSystemDialogsReceiver(this);
			IntentFilter keyFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			context.registerReceiver(receiver, keyFilter);
		}
	}
	public void stop() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
		// Cleared in every case so that a later start can register a fresh receiver.
		receiver = null;
	}
}
