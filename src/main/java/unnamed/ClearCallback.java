/*
 * Clear callback that ignores start and progress and, when clearing finishes, passes its activity
 * to onCleanFinished.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.ICallbackClear;
import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

public class ClearCallback implements ICallbackClear {

	final ClearShortCutActivity activity;
	
	public ClearCallback(ClearShortCutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onProgress(int percent, int maxPercent, String mainText, int dataUsed) {
	}

	@Override
	public void onFinished(int dataUsed) {
		// This only forwards the activity; dataUsed is not used here.
		ClearShortCutActivity.onCleanFinished(activity);
	}

}
