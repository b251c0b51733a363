/*
 * Shows a full-screen translucent dark overlay with an animated progress ring centered over an
 * icon's screen rectangle, and keeps at most one such overlay at a time in a static field.
 * addCleanView stores the instance, gets the WindowManager, posts a RepositionRunnable so the
 * content is placed after layout, and adds the window. removeCleanView removes it and clears both
 * static fields. Attaching the view starts a scale animation on the progress drawable.
 * ProgressAnimationCallback then reads and writes this view's package-visible fields to step
 * through the rotate and bounce phases and to notify animListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import info.cloneapp.mochat.in.goast.R;

public class CleanFloatView extends RelativeLayout {

	final Context context;

	ImageView scaleView, rotateView;
	CircleProgressDrawable progressDrawable;
	ClearOverlay spinDrawable;
	private View contentView;
	/**
	 * Set by ProgressAnimationCallback when the bounce phase begins; the next animation end then
	 * notifies the listener instead of starting another sweep.
	 */
	boolean bounceStarted = false;
	CleanAnimListener animListener;

	private static final String TAG = CleanFloatView.class.getSimpleName();

	/**
	 * The overlay currently added to the window; a non-null value means one is showing, and
	 * addCleanView refuses a second one.
	 */
	private static CleanFloatView instance = null;

	private ViewGroup mContentGroup;
	/**
	 * Fetched from the first instance's context on add and cleared in removeCleanView, so the next
	 * add fetches it again.
	 */
	private static WindowManager windowManager = null;

	public CleanFloatView(Context context) {

		this(context, null);
	}

	public CleanFloatView(Context context, AttributeSet attrs) {

		this(context, attrs, -1);
	}

	/**
	 * The two shorter constructors reach this one with null attributes and a defStyle of -1.
	 */
	public CleanFloatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;

        // The high byte 0x99 is alpha 153 of 255, about 60% opaque black behind the content.
        setBackgroundColor(0x99000000);

		initViews();
	}

	private void initViews() {
		final LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent, so its layout params come from the addView call below.
		contentView = inflater.inflate(R.layout.clean_float_view, null, false);
		mContentGroup = (ViewGroup) contentView.findViewById(R.id.clean_content);

		scaleView = (ImageView) mContentGroup.findViewById(R.id.clean_scale_image);
		rotateView = (ImageView) mContentGroup.findViewById(R.id.clean_rotate_image);

		// The drawable is not shown yet; startAnimation puts it into scaleView.
		progressDrawable = new CircleProgressDrawable(this.context);

		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		addView(contentView, params);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The scale animation restarts every time this view is attached to a window.
		startAnimation();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	/**
	 * First phase: the drawable's level goes from 0 to 100 over 300 ms in SCALE mode, and
	 * ProgressAnimationCallback takes over when that animation ends.
	 */
	private void startAnimation() {
		progressDrawable.setDrawType(DrawType.SCALE);
		progressDrawable.setDuration(300);
		progressDrawable.setLevel(0);
		progressDrawable.animateTo(100);

		scaleView.setImageDrawable(progressDrawable);

		progressDrawable.setAnimationCallback(new ProgressAnimationCallback(this));

	}

	public static boolean isShowing() {
		return instance != null;
	}

	public static CleanFloatView getInstance() {
		return instance;
	}

	/**
	 * Returns false and changes nothing while an overlay is already showing; iconRect must not be
	 * null, because its size is read unconditionally below.
	 */
	public static boolean addCleanView(CleanFloatView cleanView, Rect iconRect) {
		if (instance != null) {
			return false;
		}

		instance = cleanView;

		if (windowManager == null) {
			windowManager = (WindowManager) instance.context
					.getSystemService(Context.WINDOW_SERVICE);
		}

		// Posted so that repositioning runs after the first layout pass, when the content views
		// have measured widths and heights.
		cleanView.post(new RepositionRunnable(cleanView, iconRect));

		WindowManager.LayoutParams l = new WindowManager.LayoutParams();
		l.type = ShortcutUtil.getLayoutParamsType();
		// Not focusable, so the overlay does not take key focus from other windows.
		l.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		l.format = PixelFormat.TRANSLUCENT;


		l.width = WindowManager.LayoutParams.FILL_PARENT;
		l.height = WindowManager.LayoutParams.FILL_PARENT;

		l.gravity = Gravity.LEFT | Gravity.TOP;

		l.x = 0;
		l.y = 0;

		// The view's own layout size matches the icon rect, e.g. a rect from (100,200) to
		// (244,344) gives 144 by 144.
		cleanView.setLayoutSize(new LayoutParams(iconRect.right - iconRect.left,
				iconRect.bottom - iconRect.top));

		windowManager.addView(cleanView, l);

		return true;
	}

	public void setLayoutSize(LayoutParams l) {
		setLayoutParams(l);
	}

	/**
	 * Centers the content on the icon's center. For example, centerX 172 with a content group 200
	 * wide gives leftMargin 72. A null rect leaves both margins at 0, apart from the top offset
	 * applied at the end.
	 */
	public void repositionItemView(Rect iconRect) {
		Rect displayFrame = new Rect();

		int left = 0;
		int top = 0;
		if (iconRect != null) {
			contentView.getWindowVisibleDisplayFrame(displayFrame);

			// Left is computed from the inner group's width, but top is computed from the outer
			// content's height.
			left = iconRect.centerX() - mContentGroup.getWidth() / 2;
			top = iconRect.centerY() - contentView.getHeight() / 2;
		}

		LayoutParams layoutParams = (LayoutParams) contentView
				.getLayoutParams();
		layoutParams.leftMargin = left;
		layoutParams.topMargin = top;

		// When the content would pass the right edge of the visible frame, a negative right margin
		// of half the content width minus half the icon width lets it extend past the edge.
		if (iconRect != null && iconRect.left + contentView.getWidth() > displayFrame.right) {
			layoutParams.rightMargin = -(contentView.getWidth() / 2 - (iconRect.right - iconRect.left) / 2);
		}
		
		if (iconRect != null && iconRect.top + contentView.getHeight() > displayFrame.bottom) {
			layoutParams.bottomMargin = -(contentView.getHeight() / 2 - (iconRect.bottom - iconRect.top) / 2);
		}
		
		// This overwrites the topMargin set above and shifts the content up by the
		// clean_top_offset dimension.
		layoutParams.topMargin = top - context.getResources().getDimensionPixelOffset(R.dimen.clean_top_offset);
		contentView.requestLayout();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// The spin overlay exists only if icons were ready during an animation phase, so it is
		// stopped only when it was created.
		if (spinDrawable != null)
			spinDrawable.die();
	}

	/**
	 * Removes the overlay window and clears both static fields, so a later addCleanView can
	 * succeed. Any exception is printed and swallowed.
	 */
	public static void removeCleanView(Context context) {
		try {
			if (windowManager != null) {
				if (instance != null) {
					try {
						windowManager.removeView(instance);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Cleared even when no instance was set.
				windowManager = null;
			}

			if (instance != null) {
				instance.setVisibility(GONE);
				instance.removeAllViews();
				instance = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCleanAnimListener(CleanAnimListener listener) {
		this.animListener = listener;
	}
}
