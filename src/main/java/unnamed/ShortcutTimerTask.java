/*
 * Timer task that calls onCleanFinished for the activity it holds; a Timer runs it on the timer's
 * own thread, not the UI thread.
 */
package unnamed;

import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

import java.util.TimerTask;

public class ShortcutTimerTask extends TimerTask {
	
	final ClearShortCutActivity activity;

	public ShortcutTimerTask(ClearShortCutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ClearShortCutActivity.onCleanFinished(activity);
	}
}
