/*
 * Keeps named StopWatch timers in a shared concurrent map. start creates or restarts the timer for
 * a tag, and stop removes that timer and returns its rounded seconds.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StopWatchManager {

    private static Map timers = new ConcurrentHashMap(1);

    public static void start(@NonNull String tag) {
        StopWatch timer = (StopWatch) timers.get(tag);
        if (timer == null) {
            timer = new StopWatch(tag);
            timers.put(tag, timer);
        }
        timer.start();
    }

    public static int stop(@NonNull String tag) {
        StopWatch timer = (StopWatch) timers.remove(tag);
        if (timer != null) {
            return timer.stop();
        }
        // -1 means the tag was never started or was already stopped, because stop removes the
        // timer.
        return -1;
    }
}
