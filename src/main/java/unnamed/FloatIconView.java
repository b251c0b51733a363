/*
 * A floating icon window that hosts a FloatContentView and a TipView, positioned through one
 * WindowManager.LayoutParams object anchored bottom-right. The constructor restores the saved
 * position for the current orientation, applies the style, snaps to an edge and builds the touch
 * listener. show() adds the window; attach and detach wire up the touch listener, memory
 * broadcasts and the fade timer. A WeakMessageHandler drives lighting, delayed fading, tip hiding
 * and icon clearing through handleMessage2. Screen size is kept in static fields shared by every
 * instance.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import info.cloneapp.mochat.in.goast.R;

/*
 * 悬浮窗View(FrameLayout)，做为 Container
 * - 容纳 FloatContentView
 * - 显示 TipView
 * - 管理悬浮窗事件
 */
public class FloatIconView extends FrameLayout implements MessageListener {

	private FloatWinStyle style;
	protected Context context;
	private FloatContentView contentView;
	private final WindowManager windowManager;
	protected WindowManager.LayoutParams layoutParams;

	private boolean attached = false;
	/**
	 * Side codes: 0 and 1 align the content left or right; 2 and 3 hide it toward the left or
	 * right middle when drag-to-clean is on; -1 means not yet set.
	 */
	private int side = -1;
	FloatMessage msgView;
	TipView tipView;
	private int orientation;
	/**
	 * Static, so every constructor, onConfigChanged call and orientation-changing show()
	 * overwrites it for all instances.
	 */
	private static int screenWidth;
	private static int screenHeight;
	private FloatIconTouchListener touchListener;
	private final WeakMessageHandler handler = new WeakMessageHandler(this);
	private final Runnable clickRunnable = new IconClickRunnable(this);

	public FloatIconView(Context context, FloatWinStyle style) {
		super(context);
		this.context = context;

		windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		// The window starts wrap-content, translucent and not focusable; its type comes from
		// WindowTypeHelper.
		layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowTypeHelper.getType(), WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		// With BOTTOM|RIGHT gravity, x is measured from the right edge and y from the bottom edge.
		layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		FloatIconView.screenWidth = dm.widthPixels;
		FloatIconView.screenHeight = dm.heightPixels;

		orientation = this.getResources().getConfiguration().orientation;

		// Style is still null here, so the onSideChanged call inside restorePosition only records
		// the side.
		restorePosition(orientation);

		// setStyle must come before the side is applied, because it creates tipView and
		// contentView. applySideLayout dereferences tipView for sides 0 and 1.
		this.setStyle(style);
		// Snapping may move x and persist it. The next line then re-applies the layout for the
		// side that was recorded.
		this.snapToSide();
		this.onSideChanged(side);

		touchListener = new FloatIconTouchListener(this);

		this.setDefaultDragListener();

	}

	//-----------------------------------------------------
	// Life cycle
	//-----------------------------------------------------

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		this.attached = true;

		this.setOnTouchListener(touchListener);
		this.light();

		// Without a message view, the icon fades 3 s after attach. light() just above has queued
		// an immediate MSG_LIGHT.
		if (msgView == null) {
		  //没有msg就立刻开始消失计时
			this.fadeDelay(3000);
		}

        if (contentView == null) {
            contentView = new LogoContentView(this.context, this);
        }

        // Pushes the last stored memory percent so the display does not wait for the next
        // broadcast.
        int percent = FloatWinState.getLastMemPercent();
        contentView.updateMemory(percent);

		// Registered here and unregistered on detach, so attach and detach must stay paired.
		BroadcastHelper.registerLocal(this.context, memReceiver, "ACTION_NOTIFY_MEM_CHANGE", "ACTION_FLOAT_ICON_DISMISS");
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		this.attached = false;
		this.scheduleLayoutAnimation();
		this.setOnTouchListener(null);

		// Cancels all pending messages so no fade, tip or clear work runs after detach.
		this.removeAllMsg();

		BroadcastHelper.unregisterLocal(this.context, memReceiver);
	}

	/**
	 * doSideChanged sees the old value still in side. For ANZAI or a null style, only the side is
	 * recorded.
	 */
	public final void onSideChanged(int newSide) {
		doSideChanged(newSide);

		side = newSide;

		if (style == FloatWinStyle.ANZAI) {
		} else if (style == FloatWinStyle.LOGO) {
			//设置newSide
			if (contentView == null) {
				contentView = new LogoContentView(this.context, this);
			}

			applySideLayout(newSide, contentView);
		}
	}

	/**
	 * Sides 2 and 3 change nothing unless drag-to-clean is on; any other value is ignored.
	 */
	private void applySideLayout(int newSide, FloatContentView contentView) {
		switch (newSide) {
			case 0: {
			tipView.useLeftStyle();
			contentView.alignLeft();
				break;
			}

			case 1: {
			tipView.useRightStyle();
			contentView.alignRight();
				break;
			}

			case 2:
			case 3: {
				if (FloatWinState.isDrag2Clean()) {
					if (newSide == 3) {
						contentView.hideToRight();
					} else {
						contentView.hideToLeft();
					}
				}
				break;
			}
		}
	}

	/**
	 * tipView is created lazily and added only when it has no parent. hideTip sets it to GONE
	 * before adding, so a newly added tip stays hidden until made visible.
	 */
	private void showTip() {
		if (tipView == null) {
			tipView = new TipView(this.context);
		}

		if (!tipView.isShown() && tipView.getParent() == null) {
			hideTip();
			this.addView(tipView);
		}
	}

	/**
	 * Removes only a tip that is currently shown; a GONE tip stays a child.
	 */
	public void removeTips() {
		if (tipView != null && tipView.isShown()) {
			if (tipView.getParent() != null) {
				this.removeView(tipView);
			}
		}
	}

	public void fade(boolean fade) {
		if (style == FloatWinStyle.ANZAI) {
		} else if (style == FloatWinStyle.LOGO) {
			if (contentView != null) {
				contentView.fadeContent(fade);
			}
		}
	}

	/**
	 * Ignored while detached. In landscape the stored width is the metrics' heightPixels and the
	 * height is widthPixels; in any other orientation they are used as reported. The touch
	 * listener receives the new width before the position is reset.
	 */
	public void onConfigChanged(Configuration conf) {
		if (attached) {
			orientation = conf.orientation;

			DisplayMetrics dm = this.context.getResources().getDisplayMetrics();

			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				FloatIconView.screenWidth = dm.heightPixels;
				FloatIconView.screenHeight = dm.widthPixels;
			} else {
				FloatIconView.screenWidth = dm.widthPixels;
				FloatIconView.screenHeight = dm.heightPixels;
			}

			FloatIconTouchListener.setScreenWidth(screenWidth);

			this.reset2NormalState();

			if (style == FloatWinStyle.ANZAI) {
			} else if (style == FloatWinStyle.LOGO) {
				if (contentView != null) {
					contentView.handleConfigChanged(conf);
				}
			}
		}
	}

	public FloatWinStyle getStyle() {
		return style;
	}

	private void setStyle(FloatWinStyle newStyle) {
		this.style = newStyle;

		if (style == FloatWinStyle.ANZAI) {
			initAnzaiStyle();
		} else if (style == FloatWinStyle.LOGO) {
			initLogoStyle();
		}

		onSideChanged(side);
	}

	private void initAnzaiStyle() {
	}

	/**
	 * The tip is added before the content, so the FrameLayout draws the content view over it.
	 */
	private void initLogoStyle() {

		if (contentView == null) {
			contentView = new LogoContentView(this.context, this);
		}

		this.removeAllViews();

		showTip();

		this.addView(contentView);

		this.showNewTipOnce();
	}

	/**
	 * Only the presence of the key is checked, so storing false is enough to stop the tip
	 * appearing again. MSG_REMOVE_TIP hides it after 3000 ms.
	 */
	private void showNewTipOnce() {
		if (!FloatPrefs.contains(FloatPrefKey.ONCE_NEW)) {
			FloatPrefs.putBoolean(FloatPrefKey.ONCE_NEW, false);
			tipView.setTip(this.getResources().getString(R.string.d0), null);
			tipView.setVisibility(View.VISIBLE);
			handler.sendEmptyMessageDelayed(MSG_REMOVE_TIP, 3000);
		}
	}

	/**
	 * Returns 0 for ANZAI or before contentView exists; otherwise returns the content's edge
	 * width.
	 */
	public int getWidthOnSide() {
		int width = 0;

		if (style == FloatWinStyle.ANZAI) {
		} else if (style == FloatWinStyle.LOGO) {
			if (contentView != null) {
				width = contentView.getSideWidth();
			}
		}

		return width;
	}

    /**
     * Removal errors are ignored. attached is cleared by onDetachedFromWindow, not here.
     */
    public void dismiss() {
        if (getParent() != null) {
            try {
                windowManager.removeView(FloatIconView.this);
            } catch (Exception e) {
            }
        }
    }

	/**
	 * A failure to play the click sound is ignored. The click work itself runs later on the UI
	 * thread through IconClickRunnable. The LOGO branch expects contentView to exist.
	 */
	public void onSingleTap() {
		try {
			FloatIconView.this.playSoundEffect(SoundEffectConstants.CLICK);
		} catch (Exception e) {
		}

		this.scheduleIconClick(layoutParams.x > FloatIconView.screenWidth / 2);

        if (style == FloatWinStyle.ANZAI) {
        } else if (style == FloatWinStyle.LOGO) {
            contentView.onTapped();
        }
	}

	//-----------------------------------------------------
	// Subclass override
	//-----------------------------------------------------

	public void doSideChanged(int newSide) {
	}

	/**
	 * A repeat call while visible only reports a stat event. On an orientation change, the saved
	 * position for the new orientation is restored. With side 0 or 1 the current position is kept.
	 * Any other side restores the position and resets touch state. checkMz may clamp y before
	 * addView, and attached is set only when addView succeeds.
	 */
	public void show() {
		if (isShown()) {
			//重复显示不再显示
			FloatStatEvent.report(FloatStatEvent.C_1);
			return;
		} else {
			int newOrientation = this.getResources().getConfiguration().orientation;

			if (orientation != newOrientation) {
				orientation = newOrientation;

				DisplayMetrics dm = context.getResources().getDisplayMetrics();
				FloatIconView.screenWidth = dm.widthPixels;
				FloatIconView.screenHeight = dm.heightPixels;

				restorePosition(orientation);
			} else if (side == 0 || side == 1) {
				//无动作
			} else {
				this.restorePosition(orientation);
				touchListener.setStateReset(true);
				touchListener.setTouchBlocked(false);
			}

			this.onPrepareShow();

			try {
                CommonUtils.checkMz(this);
                windowManager.addView(this, layoutParams);
				attached = true;
			} catch (Exception e) {

			}
		}
	}

	private void onPrepareShow() {
	}

	private void clearIcon() {

		FloatContentView contentView = this.getContentView();

		if (contentView != null) {
			contentView.setIcon(null);
		}
	}

	private void resetExtra() {
	}

	final void hideTip() {
		if (tipView != null) {
			tipView.setVisibility(View.GONE);
		}
	}

	final FloatContentView getContentView() {
		return this.contentView;
	}

	public WindowManager.LayoutParams getWindowLayoutParams() {
		return layoutParams;
	}

    /**
     * 对当前悬浮球的吸边和坐标重新initial
     */
	public void reset2NormalState() {

        if (!attached) {
            return;
        }

		// Pushes the restored position with updateViewLayout if shown, otherwise with addView.
		// Errors are ignored, but the touch state is reset either way.
		this.restorePosition(orientation);

		try {
			if (isShown()) {
				windowManager.updateViewLayout(this, layoutParams);
			} else {
				windowManager.addView(this, layoutParams);
			}
		} catch (Exception e) {
		}

		touchListener.setStateReset(true);
		touchListener.setTouchBlocked(false);
	}

	/**
	 * Positions are stored separately for portrait and landscape. If either coordinate is missing
	 * (-1), the icon goes to x 0 and two thirds of the height up from the bottom; for a height of
	 * 1920, y is 1280. Because x counts from the right edge, with a width of 1080, x 600 picks
	 * side 0 (left) and x 0 picks side 1 (right).
	 */
	private void restorePosition(int orientation) {
		int prevX = -1;
		int prevY = -1;

		if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
			//竖屏
			prevX = FloatPrefs.getInt(FloatPrefKey.FLOATICON_X, -1);
			prevY = FloatPrefs.getInt(FloatPrefKey.FLOATICON_Y, -1);
		} else {
			//横屏
			prevX = FloatPrefs.getInt(FloatPrefKey.FLOATICON_X_LAND, -1);
			prevY = FloatPrefs.getInt(FloatPrefKey.FLOATICON_Y_LAND, -1);
		}

		if (prevX != -1 && prevY != -1) {
			layoutParams.x = prevX;
			layoutParams.y = prevY;
		} else {
			layoutParams.x = 0;
			layoutParams.y = FloatIconView.screenHeight - screenHeight / 3;
		}

		if (layoutParams.x >= FloatIconView.screenWidth / 2) {
			this.onSideChanged(0);
		} else {
			this.onSideChanged(1);
		}
	}

	/**
	 * Removing before posting keeps at most one click pending when taps come quickly.
	 */
	private void scheduleIconClick(boolean leftOrRight) {
		this.removeCallbacks(clickRunnable);
		this.post(clickRunnable);
	}

    /**
     * 吸附防止出屏
     */
	private void snapToSide() {

		// Negative x is left alone. A non-zero x below half the width snaps to 0, the right edge.
		// A larger x is set so x plus the side width equals the screen width; for example, width
		// 1080 and side width 108 turn x 700 into 972. A changed x is saved under the key for the
		// current orientation.
		if (layoutParams == null || layoutParams.x < 0) {
			return;
		}

		int tmpX = layoutParams.x;

		if (layoutParams.x < FloatIconView.screenWidth / 2 && tmpX != 0) {
			tmpX = 0;
		} else if (tmpX >= FloatIconView.screenWidth / 2) {
			if (this.getWidthOnSide() + tmpX != FloatIconView.screenWidth) {
				tmpX = FloatIconView.screenWidth - this.getWidthOnSide();
			}
		}

		if (tmpX != layoutParams.x) {

			int orientation = this.getResources().getConfiguration().orientation;

			//寻找对应的 FloatPrefKey
            FloatPrefs.putInt((orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                FloatPrefKey.FLOATICON_X_LAND : FloatPrefKey.FLOATICON_X, tmpX);

			layoutParams.x = tmpX;
		}

		if (this.isShown()) {
			try {
				windowManager.updateViewLayout(this, layoutParams);
			} catch (Exception e) {
			}
		}
	}

	//-----------------------------------------
	// Getters & Setters
	//-----------------------------------------
	public WindowManager.LayoutParams getmParams() {
		return layoutParams;
	}

	public void setDefaultDragListener() {
	}

	public void removeDragListener() {
	}

	public void fadeDelay() {
		this.fadeDelay(3 * 1000);// 3秒后变灰
	}

	public ViewManager getWindowManager() {
		return windowManager;
	}

	public int getScreenWidth() {
		return FloatIconView.screenWidth;
	}

	/**
	 * Lights the icon, then installs or removes the drag listener according to drag-to-clean.
	 */
	public void onTouchActionDown() {
		this.light();

		if (FloatWinState.isDrag2Clean()) {
			this.setDefaultDragListener();
		} else {
			this.removeDragListener();
		}
	}

	@Override
	public void handleMessage2(Message msg) {
		// What 1 fades, 2 lights, 3 hides a visible tip, and 4 clears the content icon.
		if (msg.what == MSG_DELAY_FADE) {
			this.fade(true);
		} else if (msg.what == MSG_LIGHT) {
			this.fade(false);
		} else if (msg.what == MSG_REMOVE_TIP) {
			if (tipView != null && tipView.isShown()) {
				hideTip();
			}
		} else if (msg.what == MSG_CLEAR_ICON) {
			this.clearIcon();
			this.resetExtra();
		}
	}

	private static final int MSG_LIGHT = 2;
	private static final int MSG_DELAY_FADE = 1;
	private static final int MSG_CLEAR_ICON = 4;
	private static final int MSG_REMOVE_TIP = 3;

	/**
	 * Cancels pending fade and light messages before sending a fresh light. A later fadeDelay is
	 * needed to fade again.
	 */
	public void light() {
		handler.removeMessages(MSG_DELAY_FADE);
		handler.removeMessages(MSG_LIGHT);

		handler.sendEmptyMessage(MSG_LIGHT);
	}

	/**
	 * Replaces any pending fade: two calls with 3000 ms one second apart fade 3000 ms after the
	 * second call.
	 */
	public void fadeDelay(long delay) {
		handler.removeMessages(FloatIconView.MSG_DELAY_FADE);
		handler.sendEmptyMessageDelayed(MSG_DELAY_FADE, delay);
	}

	public void removeAllMsg() {
		handler.removeMessages(MSG_LIGHT);
		handler.removeMessages(MSG_DELAY_FADE);
		handler.removeMessages(MSG_REMOVE_TIP);
		handler.removeMessages(MSG_CLEAR_ICON);
	}

	public FloatMessage getMsg() {
		return msgView;
	}

	public void removeMsg() {
	}

	/**
	 * Registered for the memory-change and dismiss actions while attached.
	 */
	private BroadcastReceiver memReceiver = new MemReceiver(this);
}
