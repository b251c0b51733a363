/*
 * Touch handler for a panel that closes the page and shows the floating icon when the user taps
 * above the panel's main layout without dragging. A down event above that top edge is claimed and
 * recorded. A move past the touch slop marks the gesture as a drag. An up event without a drag
 * sends the dismiss-page and show-icon messages. While the panel animates, onTouch declines every
 * event.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

class AnimationTouchListener implements View.OnTouchListener {
	private final PageLayoutState panel;
	private final Context context;
	AnimationTouchListener(Context context, PageLayoutState panel) {
		this.context = context;
		this.panel = panel;
	}

	private float downX, downY;
	private boolean moved;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (panel.isAnimating()) {
			return false;
		}

		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a press above the main layout is claimed; returning true here is what makes the
			// later move and up events reach this listener.
			if (y < panel.getMainLayoutTop()) {
				moved = false;
				downX = event.getX();
				downY = event.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaX = Math.abs(x - downX);
			float deltaY = Math.abs(y - downY);
			if (Math.max(Math.abs(deltaX), Math.abs(deltaY)) >= LayoutUtils.touchSlop()) {
				moved = true;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				FloatIconManager.sendMsg2DismissPage(context);
				FloatIconManager.sendMsg2ShowIcon(context);
				return true;
			}
			break;
		default:
			break;
		}

		return false;
	}

	/**
	 * Shows a short toast while the panel animates and returns whether it does, so a caller can
	 * skip its action.
	 */
	boolean warnIfAnimating() {
        if (panel.isAnimating()) {
            ToastUtil.showShortToast(context, "别着急嘛，等会再点宝宝~");
        }
        return panel.isAnimating();
    }
}
