/*
 * Runs the same phase sequence as ProgressAnimationCallback, but for state that the activity
 * holds: it reads and writes the progress drawable, the spin overlay, the views and the bounce
 * flag through ClearShortCutActivity's static accessors. The phases are scale, then ROTATE sweeps
 * alternating between levels 0 and 100, then a 600 ms overshoot BOUNCE once the icons are drawn,
 * then a ShortcutNotifyRunnable posted 500 ms after the bounce ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

public class ShortcutAnimationCallback implements AnimationListener {

	final ClearShortCutActivity activity;
	
	public ShortcutAnimationCallback(ClearShortCutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLevelChanged(int level) {
	}

	@Override
	public void onAnimationEnd() {
		if (ClearShortCutActivity.isBounceStarted(activity)) {
			// The bounce has already played, so the activity's listener is notified after a 500 ms
			// pause instead of starting another sweep.
			ClearShortCutActivity.getScaleView(activity).postDelayed(new ShortcutNotifyRunnable(this), 500);
		} else {
			int curLevel = ClearShortCutActivity.getProgressDrawable(activity).getLevel();
			// The spin overlay is created once, only when the icon manager is ready with a
			// non-empty icon list and the activity holds no overlay yet.
			if (IconManager.getInstance().isReady() && !IconManager.getInstance().getIcons().isEmpty()
					&& ClearShortCutActivity.getSpinDrawable(activity) == null) {
				ClearShortCutActivity.setSpinDrawable(activity, new ClearOverlay(ClearShortCutActivity.getAppContext(activity)));

				ClearShortCutActivity.getRotateView(activity).setImageDrawable(ClearShortCutActivity.getSpinDrawable(activity));
				ClearShortCutActivity.getSpinDrawable(activity).animateForever();

			}

			ClearShortCutActivity.getProgressDrawable(activity).setDrawType(DrawType.ROTATE);

			// A drawable resting at level 0 sweeps up to 100; any other level sweeps back to 0, so
			// the ring keeps moving until the icons finish.
			if (curLevel == 0) {
				ClearShortCutActivity.getProgressDrawable(activity).animateTo(100);

				// The switch to bounce happens only on an upward sweep. The rotating view is
				// hidden and the flag is set, so the next animation end takes the notify branch.
				if (IconManager.getInstance().isReady() && IconManager.getInstance().isAllDrwanFinish()) {
					ClearShortCutActivity.getProgressDrawable(activity).setDuration(600);
					ClearShortCutActivity.getProgressDrawable(activity).setInterpolator(new OvershootInterpolator());
					ClearShortCutActivity.getProgressDrawable(activity).setDrawType(DrawType.BOUNCE);
					ClearShortCutActivity.getRotateView(activity).setVisibility(View.GONE);
					ClearShortCutActivity.setBounceStarted(activity, true);
				}
			} else {
				ClearShortCutActivity.getProgressDrawable(activity).animateTo(0);
			}
		}
	}

}
