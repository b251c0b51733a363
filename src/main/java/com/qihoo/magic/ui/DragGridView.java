/*
 * A GridView whose items can be reordered by dragging after a long press, which is handed to a
 * DragStartListener built around this view. Once isDragging is set, onTouchEvent keeps the
 * floating image under the finger through the WindowManager, posts the auto-scroll runnable, and
 * calls shiftItems whenever the finger enters another cell. shiftItems animates the cells between
 * the old and new positions, reports the move through OnChangeListener, and hides the cell at the
 * new position as a placeholder. Release or cancel removes the floating image and shows the hidden
 * cell again. The static accessors at the end let helper classes read and write the private drag
 * state.
 */
package com.qihoo.magic.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import unnamed.CommonUtils2;
import unnamed.DragAutoScroller;
import unnamed.DragEndListener;
import unnamed.DragStartListener;
import unnamed.Logger;
import unnamed.OnChangeListener;
import unnamed.OnDragPositionListener;
import unnamed.OnDragTouchListener;

/**
 * 可拖放排序的GridView
 */
public class DragGridView extends GridView {

    /**
     * Floating image that onTouchEvent moves with updateViewLayout and that release removes from
     * the window manager; the float-position getters return null while it is null.
     */
    public ImageView dragImage;
    /**
     * Adapter position the dragged item occupies now; shiftItems animates from here to the cell
     * under the finger and then moves it there.
     */
    private int position;
    public Vibrator vibrator;
    public boolean isDragging = false;
    public boolean isShifting = false;
    private WindowManager windowManager;
    /**
     * Refreshed on every touch event: the view-local pair feeds pointToPosition, and the raw
     * screen pair places the floating window.
     */
    public int touchX, touchY, rawTouchX, rawTouchY;
    private Bitmap dragBitmap;
    /**
     * Offset from the finger to the floating image's top-left corner, subtracted from the raw
     * touch while dragState is 1.
     */
    public float grabOffsetX, grabOffsetY;
    // 动态拖动浮窗偏移
    public float floatOffsetX, floatOffsetY;
    public View spareView;
    public int spareX, spareY;
    /**
     * sourceView is the cell hidden as the drop placeholder, and lastView is the one hidden before
     * it, which shiftItems shows again on the next shift.
     */
    private View lastView, sourceView;
    private OnDragPositionListener longClickCallback;
    private OnChangeListener itemChangeListener;
    private OnDragTouchListener longClickTouchCallback;
    public View dragFloatView;
    /**
     * 0 after init and after release, when moves leave the window at x and y of 0; 1 selects the
     * grab offsets and 2 the float offsets, and updateFloatImg sets it.
     */
    private int dragState;
    /**
     * Shared listener that shiftItems attaches to its shift animations.
     */
    Animation.AnimationListener animationListener = new DragEndListener(this);

    /**
     * Posted on every drag move and removed on release, so it only runs during a drag.
     */
    private Runnable dragRunnable = new DragAutoScroller(this);

    public DragGridView(Context context) {
        super(context);
        this.initView();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    private void initView() {
    	dragState = 0;
        this.vibrator = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        this.windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        // The long-press listener gets this view so it can start the drag through the public
        // fields and static setters.
        this.setOnItemLongClickListener(new DragStartListener(this));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Coordinates are stored before the isDragging check, so they are current even when the
        // event goes to GridView.
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        rawTouchX = (int) ev.getRawX();
        rawTouchY = (int) ev.getRawY();

        // Until a drag is active, scrolling and clicks behave like a plain GridView.
        if (this.isDragging == false) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The auto-scroller is unposted first so it cannot run once the drag state is torn
                // down.
                this.removeCallbacks(this.dragRunnable);
                if (this.longClickTouchCallback != null) {
                    // Cancel is reported to the callback as ACTION_UP too.
                    this.longClickTouchCallback.onTouch(MotionEvent.ACTION_UP, (int) ev.getRawX(), (int) ev.getRawY());
                }
                dragState = 0;
                isDragging = false;
                
                sourceView.setVisibility(View.VISIBLE);
                sourceView = null;
                if (this.dragImage != null) {
                    // Any exception from removeView is logged so the rest of the teardown still
                    // runs and the reference is cleared.
                    try {
                        this.windowManager.removeView(this.dragImage);
                    } catch (Exception e) {
                        Logger.e("DragGridView", "", e);
                    }
                    this.dragImage = null;
                }
                this.dragBitmap = null;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                this.post(this.dragRunnable);
                // shiftItems sets isShifting, so later moves skip reordering until the public flag
                // is cleared again.
                if (isShifting == false) {
                    this.shiftItems();
                }
                if (this.longClickTouchCallback != null) {
                    this.longClickTouchCallback.onTouch(MotionEvent.ACTION_MOVE, (int) ev.getRawX(), (int) ev.getRawY());
                }
                // 拖动元素跟随手指
                WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
                // Example with dragState 1: raw touch (500, 800), grab offset (40, 60) and a 72 px
                // status bar put the window at (460, 668).
                if (dragState == 1) {
                    mLayoutParams.x = (int) (rawTouchX - grabOffsetX);
                    mLayoutParams.y = (int) (rawTouchY - grabOffsetY - CommonUtils2.getStatusBarHeight(this.getContext()));
                }
                else if (dragState == 2) {
                    mLayoutParams.x = (int) (rawTouchX - floatOffsetX);
                    mLayoutParams.y = (int) (rawTouchY - floatOffsetY - CommonUtils2.getStatusBarHeight(this.getContext()));
                }
                mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                // With TOP|LEFT gravity, x and y count from the top-left corner of the screen
                // area.
                mLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;

                mLayoutParams.format = PixelFormat.RGBA_8888;

                this.windowManager.updateViewLayout(dragImage, mLayoutParams);

                this.invalidate();
                // The move is consumed so GridView does not scroll or select while dragging.
                return true;
        }

        // During a drag, DOWN and other actions still reach GridView.
        return super.onTouchEvent(ev);
    }

    /**
     * 重新拖动以后，产生滑动效果
     */
    private void shiftItems() {
        {
            // Returns -1 when the finger is not over an item, and then nothing shifts.
            int pos = this.pointToPosition(this.touchX, this.touchY);
            if (pos != -1 && pos != this.position) {
                isShifting = true;
                View target = null;
                Animation mAnimation = null;
                // Moving forward, each cell after the old position slides back one slot. A cell in
                // column 0 jumps to the last column of the row above. Example: 4 columns, moving 2
                // to 5: cell 3 slides left, cell 4 moves 3 widths right and one row up, cell 5
                // slides left.
                if (pos > this.position) {
                    for (int i = this.position + 1; i <= pos; i++) {
                        if ((i % getNumColumns()) == 0) {
                            // getChildAt takes an index among visible children, so the first
                            // visible position is subtracted; off-screen cells give null and are
                            // not animated.
                            target = this.getChildAt(i - this.getFirstVisiblePosition());
                            if (target != null) {
                                mAnimation = new TranslateAnimation(0.0f, (getNumColumns() - 1) * target.getWidth(),
                                        0.0f, -target.getHeight()
                                );
                                mAnimation.setDuration(300);
                                target.startAnimation(mAnimation);
                            }
                        } else {
                            target = this.getChildAt(i - this.getFirstVisiblePosition());
                            if (target != null) {
                                mAnimation = new TranslateAnimation(0, -target.getWidth(), 0, 0);
                                mAnimation.setDuration(300);
                                target.startAnimation(mAnimation);
                            }
                        }
                        if (mAnimation != null) {
                            mAnimation.setAnimationListener(animationListener);
                        }
                    }
                } else {
                    // Moving backward mirrors this: each cell slides forward one slot, and a cell
                    // in the last column, where (i + 1) % columns == 0, wraps to column 0 of the
                    // next row.
                    for (int i = this.position - 1; i >= pos; i--) {
                        if ((i + 1) % getNumColumns() == 0) {
                            target = this.getChildAt(i - this.getFirstVisiblePosition());
                            if (target != null) {
                                mAnimation = new TranslateAnimation(0.0f, -(getNumColumns() - 1) * target.getWidth(),
                                        0.0f, target.getHeight()
                                );
                                mAnimation.setDuration(300);
                                target.startAnimation(mAnimation);
                            }
                        } else {
                            target = this.getChildAt(i - this.getFirstVisiblePosition());
                            if (target != null) {
                                mAnimation = new TranslateAnimation(0, target.getWidth(), 0, 0);
                                mAnimation.setDuration(300);
                                target.startAnimation(mAnimation);
                            }
                        }
                        if (mAnimation != null) {
                            mAnimation.setAnimationListener(animationListener);
                        }
                    }
                }
                // The listener gets old then new position, so it can reorder the data to match.
                if (this.itemChangeListener != null) {
                    this.itemChangeListener.onChange(this.position, pos);
                }
                // The cell hidden until now becomes lastView, and the one hidden before it is
                // shown again.
                if (sourceView != null) {
                    if (lastView != null) {
                        lastView.setVisibility(View.VISIBLE);
                    }
                	lastView = sourceView;
                }
                // The cell now under the finger is hidden, so the gap marks where the item will
                // drop.
                sourceView = this.getChildAt(pos - this.getFirstVisiblePosition());
                this.position = pos;
                sourceView.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 长按回调接口
    public void setItemLongClickCallback(OnDragPositionListener mLongClickCallback) {
        this.longClickCallback = mLongClickCallback;
    }

    //拖动时若有变化，看谁需要依据变化进行处理（比如纪录顺序等）
    public void setOnItemChangeListener(OnChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    public void setLongClickTouchCallback(OnDragTouchListener touchListener) {
        this.longClickTouchCallback = touchListener;
    }

    public Bitmap getViewBitmap(View view) {
        // Focus and pressed state are cleared first so the snapshot shows the item in its normal
        // state.
        view.clearFocus();
        view.setPressed(false);

        // 存储该 view 的enable value
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // Return the cache bitmap or null if caching failed.
        Bitmap bitmap = null;
        // With a non-zero background color an old cache may exist, so it is destroyed and rebuilt
        // with the transparent background.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheView = view.getDrawingCache();
        if (cacheView != null) {
            // 从缓存中复制 Drawing cache 数据
            Bitmap senderBitmap = Bitmap.createBitmap(cacheView);
            //对拖动时候的元素，放大
            Matrix matrix = new Matrix();
            // The copy is enlarged by 10 percent; a 200x200 view gives a 220x220 bitmap.
            matrix.postScale(1.10f, 1.10f);
            bitmap = Bitmap.createBitmap(senderBitmap, 0, 0, senderBitmap.getWidth(), senderBitmap.getHeight(), matrix, true);
            view.destroyDrawingCache();
            // Cache flag and background color are restored only when a cache was built; otherwise
            // the method returns null and leaves them changed.
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
        }

        return bitmap;
    }

    public float[] getDragFloatPos() {
        // Bottom-right corner of the float view in window coordinates. Example: raw (500, 800),
        // float offset (40, 60), 72 px status bar and a 100x100 view give (560, 768).
        if (this.dragImage != null)
        	return new float[]{rawTouchX - floatOffsetX + dragFloatView.getWidth(), rawTouchY - floatOffsetY - CommonUtils2.getStatusBarHeight(this.getContext()) + dragFloatView.getHeight()};
        else
        	return null;
    }

    public float[] getDragOuterPos() {
        if (this.dragImage != null) {
        	// Bottom-right corner of the drag image from the grab offsets; unlike getDragFloatPos,
        	// the status bar height is not subtracted.
        	return new float[] {rawTouchX - grabOffsetX + dragImage.getWidth(), rawTouchY - grabOffsetY + dragImage.getHeight()};
        } else {
            return null;
        }
    }

    public void updateFloatImg(int type, Drawable dragDrawable) {
        // Type 1 shows the saved drag bitmap again if it is not recycled, and type 2 shows the
        // given drawable. Any type becomes dragState, which chooses the offset pair later moves
        // use.
        if (type == 1 && dragBitmap.isRecycled() == false) {
            this.dragImage.setImageBitmap(dragBitmap);
        } else if (type == 2) {
            this.dragImage.setImageDrawable(dragDrawable);
        }
        this.dragState = type;
    }

	/**
	 * Static accessors give helper classes access to private drag state; each setter returns the
	 * value it stored.
	 */
	public static int setPosition(DragGridView dragGridView, int i) {
		dragGridView.position = i;
		return i;
	}

	public static Bitmap setDragBitmap(DragGridView dragGridView, Bitmap bitmap) {
		dragGridView.dragBitmap = bitmap;
		return bitmap;
	}

	public static View getSourceView(DragGridView dragGridView) {
		return dragGridView.sourceView;
	}

	public static View setSourceView(DragGridView dragGridView, View view) {
		dragGridView.sourceView = view;
		return view;
	}

	public static int setDragState(DragGridView dragGridView, int i) {
		dragGridView.dragState = i;
		return i;
	}

	public static Bitmap getDragBitmap(DragGridView dragGridView) {
		return dragGridView.dragBitmap;
	}

	public static View setLastView(DragGridView dragGridView, View view) {
		dragGridView.lastView = view;
		return view;
	}

	public static int getDragState(DragGridView dragGridView) {
		return dragGridView.dragState;
	}

	public static WindowManager getWindowManager(DragGridView dragGridView) {
		return dragGridView.windowManager;
	}

	public static OnDragPositionListener getLongClickCallback(DragGridView dragGridView) {
		return dragGridView.longClickCallback;
	}

	public static View getLastView(DragGridView dragGridView) {
		return dragGridView.lastView;
	}

	public static Runnable getDragRunnable(DragGridView dragGridView) {
		return dragGridView.dragRunnable;
	}
}
