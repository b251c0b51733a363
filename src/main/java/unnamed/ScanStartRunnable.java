/*
 * Runnable that starts clearing on the listener's activity; ShortcutAnimListener runs it on a new
 * thread.
 */
package unnamed;

import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

class ScanStartRunnable implements Runnable {
	
	final ShortcutAnimListener listener;
	
	ScanStartRunnable(ShortcutAnimListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		ClearShortCutActivity.startClear(listener.activity);
	}
	
}
