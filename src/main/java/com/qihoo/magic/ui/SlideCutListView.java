/*
 * A ListView whose rows can be swiped sideways off the screen. dispatchTouchEvent picks the row on
 * DOWN and decides on MOVE whether the gesture is a slide; while sliding, onTouchEvent scrolls
 * that row's content with the finger. On release, fling speed or distance chooses a slide-out or a
 * snap back. computeScroll drives the Scroller and, when it ends, resets the row and passes
 * direction and position to the ItemRemoveListener. setRemoveListener must be called before any
 * slide-out finishes.
 */
package com.qihoo.magic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Scroller;

import unnamed.ItemRemoveListener;
import unnamed.SwipeDirection;

public class SlideCutListView extends ListView {

	private VelocityTracker velocityTracker;
	private Scroller scroller;
	private ItemRemoveListener removeListener;
	private boolean isSliding = false;
	private int downY, downX;
	private View activeView;
	private int activePosition;
	private int screenWidth;
	private SwipeDirection slideDirection;
	private int touchSlop;

	public SlideCutListView(Context context) {
		this(context, null);
	}

	public SlideCutListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideCutListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The screen width sets both the slide-out distance and the one-third threshold.
		screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public void setRemoveListener(ItemRemoveListener removeListener) {
		this.removeListener = removeListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			addVelocityTrackerEvent(ev);
			// While a slide-out is still animating, a new DOWN does not pick another row, so
			// computeScroll keeps its row and position.
			if (!scroller.isFinished()) {
				return super.dispatchTouchEvent(ev);
			}
			downX = (int) ev.getX();
			downY = (int) ev.getY();

			activePosition = pointToPosition(downX, downY);
			// With no row under the finger, activePosition stays invalid and onTouchEvent passes
			// events to ListView.
			if (activePosition == INVALID_POSITION) {
				return super.dispatchTouchEvent(ev);
			}

			activeView = getChildAt(activePosition - getFirstVisiblePosition());
			break;
		case MotionEvent.ACTION_MOVE:
			// && binds tighter than ||, so a slide starts on a horizontal speed above 600 px/s, or
			// when horizontal travel passes the slop while vertical travel stays under it.
			// Example: slop 16, dx 20, dy 5 starts a slide.
			if (Math.abs(getScrollVelocity()) > 600 || Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
				isSliding = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// The event is dispatched before the tracker is recycled, so onTouchEvent can still
			// read the velocity.
			boolean handled = super.dispatchTouchEvent(ev);
			recycleVelocityTracker();
			return handled;
		}

		return super.dispatchTouchEvent(ev);
	}

	private void slideOutToRight() {
		slideDirection = SwipeDirection.RIGHT;
		// Content moved right has a negative scrollX. Example: width 1080, scrollX -200 gives dx
		// 880, so the row scrolls to -1380 over 880 ms, past the right edge by 300 px.
		int dx = screenWidth + activeView.getScrollX();
		scroller.startScroll(activeView.getScrollX(), 0, -dx - 300, 0, Math.abs(dx));
		postInvalidate();
	}

	private void slideOutToLeft() {
		slideDirection = SwipeDirection.LEFT;
		// Mirror of slideOutToRight: the row ends at scrollX equal to the width plus 300, past the
		// left edge.
		int dx = screenWidth - activeView.getScrollX();
		scroller.startScroll(activeView.getScrollX(), 0, dx + 300, 0, Math.abs(dx));
		postInvalidate();
	}

	private void settleSlide() {
		// A slow release slides out once the row has moved a third of the width, 360 px on a 1080
		// px screen; otherwise it snaps back.
		if (activeView.getScrollX() >= screenWidth / 3) {
			slideOutToLeft();
		} else if (activeView.getScrollX() <= -screenWidth / 3) {
			slideOutToRight();
		} else {
			activeView.scrollTo(0, 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isSliding || activePosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}

		addVelocityTrackerEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int moveX = (int) ev.getX();
			// deltaX is positive when the finger moves left, and downX is updated so each move
			// applies only the new distance.
			int deltaX = downX - moveX;
			downX = moveX;
			activeView.scrollBy(deltaX, 0);
			break;
		case MotionEvent.ACTION_UP:
			int scrollVelocity = getScrollVelocity();
			// Positive velocity means the finger moved right, so the row leaves to the right.
			if (scrollVelocity > 600) {
				slideOutToRight();
			} else if (scrollVelocity < -600) {
				slideOutToLeft();
			} else {
				settleSlide();
			}
			recycleVelocityTracker();
			isSliding = false;
			break;
		}

		// Every event is consumed while sliding, so the list does not scroll under the row.
		return true;
	}

	@Override
	public void computeScroll() {
		// Called while drawing; postInvalidate keeps frames coming until the Scroller finishes.
		if (scroller.computeScrollOffset()) {
			activeView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			if (scroller.isFinished()) {
				if (removeListener == null) {
					throw new NullPointerException("RemoveListener is null, we should called setRemoveListener()");
				}
				// The row's scroll is reset before removal so the view is not left offset.
				activeView.scrollTo(0, 0);
				removeListener.removeItem(slideDirection, activePosition);
			}
		}
	}

	private void addVelocityTrackerEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private int getScrollVelocity() {
		// Units of 1000 give velocity in pixels per second, matching the 600 thresholds.
		velocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) velocityTracker.getXVelocity();
		return velocity;
	}
}
