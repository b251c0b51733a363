/*
 * Reports progress by elapsed uptime: the first getProgress call stamps the start, and later calls
 * return elapsed milliseconds over duration without clamping (3000 ms at 2000 gives 1.5).
 */
package unnamed;

import android.os.SystemClock;

class ClockAnimator extends BaseAnimator {

    private long startTime = -1;

    @Override
    public float getProgress() {
        if (duration == 0) {
            return 1;
        }
        long current = SystemClock.uptimeMillis();
        if (startTime == -1) {
            startTime = current;
        }
        float v = 1f * (current - startTime) / duration;
        return v;
    }

    @Override
    public void reset() {
        startTime = -1;
    }
}
