/*
 * A GridView that reports touches on empty space, where no item lies, to a TouchBlankListener,
 * while still passing every event on to GridView for normal handling.
 */
package com.qihoo.magic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import unnamed.TouchBlankListener;

public class ShortcutEntryGridView extends GridView {
	private TouchBlankListener touchBlankListener;
	private float downX, downY;

	public ShortcutEntryGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ShortcutEntryGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShortcutEntryGridView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
        if (touchBlankListener != null) {
        	// A disabled view consumes the event only if clickable or long-clickable, matching how
        	// a disabled View behaves.
        	if (!isEnabled()) {
        		return isClickable() || isLongClickable();
        	}
        	int action = ev.getActionMasked();
        	float x = ev.getX();
        	float y = ev.getY();
        	// Only touches with no item under them are reported.
        	if (this.pointToPosition((int)x, (int)y) == -1) {
        		// 点击空洞位置
        		switch (action) {
        		case MotionEvent.ACTION_DOWN:
        			downX = x;
        			downY = y;
        			touchBlankListener.onTouchBlank(ev);
        			break;
        		case MotionEvent.ACTION_MOVE:
        			// A move is reported only once the finger is more than 10 px from the down
        			// point on either axis. Example: down at (100, 100), move to (105, 112) gives
        			// dy 12, so it is reported.
        			if (Math.abs(downX - x) > 10 || Math.abs(downY - y) > 10) {
                        touchBlankListener.onTouchBlank(ev);

        			}
        			break;
        		case MotionEvent.ACTION_UP:
        			// The down point is reset on release, ready for the next gesture.
        			downX = 0;
        			downY = 0;
        			touchBlankListener.onTouchBlank(ev);
        			break;
        		}
        	}
        }
		// Blank-space events still reach GridView afterwards.
		return super.onTouchEvent(ev);
	}

	public void setOnTouchBlankPositionListener(TouchBlankListener listener) {
		touchBlankListener = listener;
	}
}
