/*
 * Passes every received intent to gpsFetcher.handleBroadcast. Which broadcasts arrive depends on
 * how the receiver is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GpsStateReceiver extends BroadcastReceiver {

	final GpsInfoFetcher gpsFetcher;

	GpsStateReceiver(GpsInfoFetcher gpsFetcher) {
		super();
		this.gpsFetcher = gpsFetcher;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		gpsFetcher.handleBroadcast(intent);
	}
}
