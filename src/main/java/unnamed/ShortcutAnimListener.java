/*
 * When the toast animation ends, hides the clean view and shows the result toast. If there is
 * anything to free, it then starts clearing on a background thread.
 */
package unnamed;

import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

public class ShortcutAnimListener implements CleanAnimListener {

	final ClearShortCutActivity activity;
	
	public ShortcutAnimListener(ClearShortCutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToastAnimFinished() {
		ClearShortCutActivity.hideCleanView(activity);
		
		ClearShortCutActivity.showResultToast(activity);

		// Nothing is cleared when both the process count and the releasable memory are zero or
		// below.
		if (ClearShortCutActivity.getProcessCount(activity) <= 0 && ClearShortCutActivity.getReleasableMemory(activity) <= 0) return;
		new Thread(new ScanStartRunnable(this)).start();
	}

	@Override
	public void onEnlargeAnimFinished() {

	}
	
}
