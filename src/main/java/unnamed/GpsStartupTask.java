/*
 * On run, gets the LocationManager from GpsInfoFetcher.appContext, then prepares the fetcher,
 * registers it as a GPS status listener and starts fetching, in that order. Exceptions are caught
 * and logged only in debug mode.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

class GpsStartupTask implements Runnable {

	final GpsInfoFetcher gpsFetcher;

	GpsStartupTask(GpsInfoFetcher gpsFetcher) {
		this.gpsFetcher = gpsFetcher;
	}

	@Override
	public void run() {
		if (GpsInfoFetcher.debug) {
			gpsFetcher.debugLog("FetchGpsInfo startup with version 109");
		}

		try {
			if (GpsInfoFetcher.debug) {
				Log.i("FetchGpsInfo", "监听GPS状态");
			}

			final LocationManager locationMgr = (LocationManager)GpsInfoFetcher.appContext
					.getSystemService(Context.LOCATION_SERVICE);

			// If getSystemService returns null, nothing is prepared, registered or started, and
			// run simply returns.
			if (locationMgr != null) {
				gpsFetcher.prepareGpsListening();
				locationMgr.addGpsStatusListener(gpsFetcher);
				gpsFetcher.startGpsFetching();
			}
		} catch (Exception e) {
			if (GpsInfoFetcher.debug) {
				Log.w("FetchGpsInfo", e.getMessage());
			}
		}
	}
}
