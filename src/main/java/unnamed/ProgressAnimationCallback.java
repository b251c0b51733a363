/*
 * Moves the float view through its animation phases each time the progress drawable's animation
 * ends. After the first scale, the ring sweeps in ROTATE mode, alternating between levels 0 and
 * 100. Once the icons are all drawn, an upward sweep becomes a 600 ms overshoot BOUNCE. After the
 * bounce ends, the listener is notified 500 ms later.
 */
package unnamed;

import android.view.View;
import android.view.animation.OvershootInterpolator;

class ProgressAnimationCallback implements AnimationListener {
	
	final CleanFloatView owner;

    ProgressAnimationCallback( CleanFloatView owner ){
    	this.owner = owner;
    }
    
	@Override
	public void onLevelChanged(int level) {
	}

	@Override
	public void onAnimationEnd() {
		if (owner.bounceStarted) {
			// The bounce has played, so no new sweep starts; the listener is told after a 500 ms
			// pause.
			owner.scaleView.postDelayed( new NotifyFinishRunnable(this), 500);
		} else {
			int curLevel = owner.progressDrawable.getLevel();
			// The spinning overlay is created at most once, and only when the icon manager is
			// ready and has icons.
			if (IconManager.getInstance().isReady() && !IconManager.getInstance().getIcons().isEmpty() && owner.spinDrawable == null) {
				owner.spinDrawable = new ClearOverlay(owner.context);

				owner.rotateView.setImageDrawable(owner.spinDrawable);
				owner.spinDrawable.animateForever();

			}

			owner.progressDrawable.setDrawType(DrawType.ROTATE);

			// Alternates direction: a drawable resting at 0 sweeps to 100, and any other level
			// sweeps back to 0.
			if (curLevel == 0) {
				owner.progressDrawable.animateTo(100);

				// The bounce can only start on an upward sweep; until the icons are finished, the
				// ring keeps rotating back and forth.
				if (IconManager.getInstance().isReady() && IconManager.getInstance().isAllDrwanFinish()) {
					owner.progressDrawable.setDuration(600);
					owner.progressDrawable.setInterpolator(new OvershootInterpolator());
					owner.progressDrawable.setDrawType(DrawType.BOUNCE);
					owner.rotateView.setVisibility(View.GONE);
					owner.bounceStarted = true;
				}
			} else {
				owner.progressDrawable.animateTo(0);
			}
		}
	}
	
}
