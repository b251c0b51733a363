/*
 * Drag-and-tap handler for a floating icon window. A press records the raw touch point and the
 * window position. Once the finger moves more than 50 pixels on either axis, the window follows
 * it; on release the window snaps to the nearer screen edge and the position is saved per
 * orientation. A release without a drag counts as a tap and sets a one-second lock. While that
 * lock holds, or while touches are blocked, events go only through the fade calls. setStateReset
 * stops a gesture in progress from moving or snapping the window.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class FloatIconTouchListener implements View.OnTouchListener {
    private float rawX;
    private float rawY;
    /**
     * Static, so the width is shared by every instance; both the constructor and setScreenWidth
     * overwrite it.
     */
    private static int screenWidth;
    private FloatIconView floatView;
    private final boolean dragEnabled = true;

    public FloatIconTouchListener(FloatIconView floatView) {
        if (floatView != null) {
            this.floatView = floatView;
            screenWidth = floatView.getScreenWidth();
        }
    }

    private boolean dragged;
    public static void setScreenWidth(int screenWidth) {
        FloatIconTouchListener.screenWidth = screenWidth;
    }

    // Raw touch position where the finger went down
    private float downRawX;
    private float downRawY;
    private float startX = 0;
    private float startY = 0;

    private boolean stateReset = false;

    private boolean touchBlocked = false;

    private final TimedLock clickLock = new TimedLock(1000);

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // These calls run before the lock and block checks, so the fade handling follows every
            // gesture, even one that is otherwise ignored.
            floatView.onTouchActionDown();
        } else if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
            floatView.fadeDelay();
        }

        if (touchBlocked || clickLock.isLocked()) {
            return false;
        }
        rawX = event.getRawX();
        rawY = event.getRawY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                stateReset = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Window position at the press; moves are applied as offsets from it.
                startX = floatView.getmParams().x;
                startY = floatView.getmParams().y;
                floatView.setPressed(true);
                break;

            case MotionEvent.ACTION_MOVE:
                if (!stateReset) {
                    // Example: with the press at raw x 100, a move to 150 does nothing, and a move
                    // to 151 starts the drag.
                    if (!dragged && (Math.abs(rawX - downRawX) > 50 || Math.abs(rawY - downRawY) > 50)) {
                        snapToSide();
                        dragged = true;
                    }

                    // Once dragging, every move repositions the window.
                    if (dragged) {
                        snapToSide();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                floatView.setPressed(false);
                if (!stateReset) {
                    // Example: on a 1080-pixel screen, x 600 snaps to 1080 minus getWidthOnSide
                    // and x 500 snaps to 0.
                    if (floatView.getmParams().x >= screenWidth / 2) {
                        floatView.getmParams().x = screenWidth - floatView.getWidthOnSide();
                        floatView.onSideChanged(0);
                    } else {
                        floatView.getmParams().x = 0;
                        floatView.onSideChanged(1);
                    }
                    // Only a drag updates the window and saves the position; separate keys keep
                    // the portrait and landscape positions apart.
                    if (dragged) {
                        int config = floatView.getResources().getConfiguration().orientation;
                        if (floatView.isShown()) {
                            floatView.getWindowManager().updateViewLayout(floatView, floatView.getmParams());
                        }

                        if (config == Configuration.ORIENTATION_PORTRAIT) {
                            FloatPrefs.putInt(FloatPrefKey.FLOATICON_X, floatView.getmParams().x);
                            FloatPrefs.putInt(FloatPrefKey.FLOATICON_Y, floatView.getmParams().y);
                        } else {
                            FloatPrefs.putInt(FloatPrefKey.FLOATICON_X_LAND, floatView.getmParams().x);
                            FloatPrefs.putInt(FloatPrefKey.FLOATICON_Y_LAND, floatView.getmParams().y);
                        }
                    } else {
                        // Locking before the tap callback makes touches in the next second go
                        // unhandled, so a quick second tap does not fire again.
                        clickLock.lock();
                        floatView.onSingleTap();
                    }
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        return true;
    }

    private void snapToSide() {
        WindowManager.LayoutParams params = floatView.getmParams();
        params.x = computePosition(params, startX, rawX, downRawX);
        params.y = computePosition(params, startY, rawY, downRawY);

        CommonUtils.checkMz(floatView);

        if (params.x >= screenWidth / 2) {
            floatView.onSideChanged(2);
        } else {
            floatView.onSideChanged(3);
        }

        if (floatView.isShown()) {
            floatView.getWindowManager().updateViewLayout(floatView, params);
        }
    }

    /**
     * With RIGHT gravity x grows leftward, so the finger's offset is subtracted; example: start
     * 20, down at 500, now at 530 gives 50 without RIGHT and -10 with it.
     */
    private int computePosition(WindowManager.LayoutParams params, float start, float raw, float downRaw) {
        return ((params.gravity & Gravity.RIGHT) == Gravity.RIGHT) ? (int) (start - (raw - downRaw)) : (int) (start + (raw - downRaw));
    }

    public void setStateReset(boolean stateReset) {
        this.stateReset = stateReset;
    }

    /** 阻塞掉所有的touch事件 */
    public void setTouchBlocked(boolean touchBlocked) {
        this.touchBlocked = touchBlocked;
    }
}
