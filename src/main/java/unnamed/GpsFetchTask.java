/*
 * On each run, calls gpsFetcher.fetchInfo once, logging a tick first when GpsInfoFetcher.debug is
 * set. Any exception from the fetch is caught inside run, so it never leaves the task.
 */
package unnamed;

import android.util.Log;

class GpsFetchTask implements Runnable {

	final GpsInfoFetcher gpsFetcher;

	GpsFetchTask(GpsInfoFetcher gpsFetcher) {
		this.gpsFetcher = gpsFetcher;
	}

	@Override
	public void run() {
		if (GpsInfoFetcher.debug) {
			Log.i("FetchGpsInfo", "FetchInfo Tick");
		}

		try {
			gpsFetcher.fetchInfo();
		} catch (Exception e) {
			if (GpsInfoFetcher.debug) {
				Log.w("FetchGpsInfo", e.getMessage());
			}
		}
	}
}
