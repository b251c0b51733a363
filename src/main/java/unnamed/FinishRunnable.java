/*
 * Runnable that finishes the activity it holds, so the finish can be posted to a handler or view.
 */
package unnamed;

import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

public class FinishRunnable implements Runnable {
	
	final ClearShortCutActivity activity;

	public FinishRunnable(ClearShortCutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
