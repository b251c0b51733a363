/*
 * Orders ScanResult objects from strongest to weakest signal. Any other object type throws
 * ClassCastException in compare.
 */
package unnamed;

import android.net.wifi.ScanResult;

import java.util.Comparator;

class WifiLevelComparator implements Comparator {

	final GpsInfoFetcher fetcher;

	WifiLevelComparator(GpsInfoFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public int compare(Object object1, Object object2) {
		ScanResult info1 = (ScanResult) object1;
		ScanResult info2 = (ScanResult) object2;
		return compareSignalLevel(info1, info2);
	}

	public int compareSignalLevel(ScanResult info1, ScanResult info2) {
		// Reversed subtraction gives descending order. For levels -40 and -70, this returns -70 -
		// (-40) = -30, so -40 sorts first.
		return info2.level - info1.level;
	}
}
