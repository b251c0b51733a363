/*
 * Runnable that reports the end of the toast animation to the activity's listener, if one is set;
 * ShortcutAnimationCallback posts it 500 ms after the bounce.
 */
package unnamed;

import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

class ShortcutNotifyRunnable implements Runnable {
	
	final ShortcutAnimationCallback owner;
	
	ShortcutNotifyRunnable( ShortcutAnimationCallback callback ){
		this.owner  = callback;
	}
	
	@Override
	public void run() {
		if( ClearShortCutActivity.getAnimListener(owner.activity) != null ){
			ClearShortCutActivity.getAnimListener(owner.activity).onToastAnimFinished();
		}
	}
	
}
