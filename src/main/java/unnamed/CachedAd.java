/*
 * Pairs an ad view with the millis it was cached; requestAd discards entries 3,540,000 ms (59
 * minutes) old or older.
 */
package unnamed;

import android.view.View;

public class CachedAd {
    public long timestamp;
    public View view;
}
