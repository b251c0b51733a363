/*
 * Runnable that calls dismissToast on the activity it holds when run.
 */
package unnamed;

import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

public class DismissToastRunnable implements Runnable {
	
	final ClearShortCutActivity activity;

	public DismissToastRunnable(ClearShortCutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissToast();
	}
}
