package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the permission statuses fresh: a status not confirmed for STATUS_TIMEOUT is queried again
 * from the ROM the next time the screen comes on (the user may have changed it in the settings
 * meanwhile). Screen events come over the guide's EventDispatcher (message 50).
 */
class ScreenStateMonitor {
    static final String logTag = "ScreenStateMonitor";
    private static final long STATUS_TIMEOUT = 60 * 60 * 1000L;
    private static final long REFRESH_INTERVAL = 10 * 60 * 1000L;
    /** When each code's status was last confirmed. */
    private static final Map<Integer, Long> confirmed = new HashMap<Integer, Long>();

    ScreenStateMonitor(EventDispatcher dispatcher) {
        dispatcher.register(new ScreenStateHandler(this));
    }

    static void resetAuthCodeTimeoutTiming(int authCode) {
        synchronized (confirmed) {
            confirmed.put(authCode, System.currentTimeMillis());
        }
    }

    void onScreenChange(boolean screenOn) {
        RomAdapter rom = AuthGuideManager.authProcessor;
        long now = System.currentTimeMillis();
        if (!screenOn || rom == null || Math.abs(now - AuthGuidePrefs.getTimeoutStatusLastRefresh()) < REFRESH_INTERVAL) {
            return;
        }
        AuthGuidePrefs.setTimeoutStatusLastRefresh(now);
        List<Integer> expired = new ArrayList<Integer>();
        synchronized (confirmed) {
            for (Map.Entry<Integer, Long> entry : confirmed.entrySet()) {
                if (now - entry.getValue() > STATUS_TIMEOUT) {
                    expired.add(entry.getKey());
                }
            }
        }
        for (int authCode : expired) {
            Logger2.logDebug(logTag, "refresh status of " + authCode);
            rom.queryAuthStatus(authCode);
        }
    }
}
