/*
 * Keeps float window state in static fields that are shared across the whole process and live as
 * long as the class is loaded. The last icon click time is atomic and the big-window message is
 * set under the class lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public class FloatWinState {

	/**
	 * An AtomicLong keeps reads and writes whole from any thread; the value is 0 until first set.
	 */
	private static AtomicLong lastIconClickTime = new AtomicLong(0L);
	private static final Object lock = new Object();
	private static FloatMessage bigWindowMsg;
	private static int launchCount;
	private static boolean atLauncher;
	
	public static boolean isDrag2Clean() {
		return false;
	}

	public static long getLastIconClickTime() {
		return lastIconClickTime.get();
	}

	public static void setLastIconClickTime(long l) {
		lastIconClickTime.set(l);
	}
	
	public static int getLastMemPercent() {
		return 0;
	}
	
	public static void setLastCleanTime(long time) {
	}

	public static FloatMessage getBigWindowMsg() {
		return bigWindowMsg;
	}

	/**
	 * static synchronized locks on FloatWinState.class.
	 */
	public static synchronized void setBigWindowMsg(FloatMessage msg) {
		FloatWinState.bigWindowMsg = msg;
	}

	public static int getLaunchCount() {
		return launchCount;
	}

	public static void setLaunchCount(int launchCount) {
		FloatWinState.launchCount = launchCount;
	}

	public static boolean isAtLauncher() {
		return atLauncher;
	}

	public static void setAtLauncher(boolean atLauncher) {
		FloatWinState.atLauncher = atLauncher;
	}
	
}
