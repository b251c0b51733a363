/*
 * Lock that reports locked for a set number of milliseconds after lock(), then clears itself on
 * the next check.
 */
package unnamed;

public class TimedLock {
	public TimedLock(long duration) {
		this.duration = duration;
	}

	public void lock() {
		locked = true;
		lockTime = System.currentTimeMillis();
	}

	public boolean isLocked() {
		if (locked) {
			long delta = System.currentTimeMillis() - lockTime;
			// A delta of zero, as when checked in the same millisecond as lock(), or a clock set
			// backwards unlocks at once.
			if (0 < delta && delta < duration) {
				locked = true;
			} else {
				locked = false;
			}
		}

		return locked;
	}

	private boolean locked = false;
	private long lockTime = -1;
	private final long duration;
}
