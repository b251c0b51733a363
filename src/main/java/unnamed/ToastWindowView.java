/*
 * A floating panel window, 300 dp wide and centered, that dims what lies behind it. It shows an
 * icon, a main text, an optional summary and ad slots. show and dismiss add and remove the view
 * through the WindowManager, using isShown to avoid adding twice or removing when absent.
 * Releasing a touch outside the top content, or releasing the back key, dismisses it. As the ad
 * callback, it requests ads for slots 3 and 4 when built and stops both when detached. The first
 * non-null ad view goes into mAdLayout and starts its shimmer text.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.magic.view.ShimmerTextView;

import info.cloneapp.mochat.in.goast.R;

import java.lang.ref.WeakReference;

public class ToastWindowView extends LinearLayout implements View.OnKeyListener,
		AdCallback {

	private static final String TAG = ToastWindowView.class.getSimpleName();
	private final Context mCtx;
	private LinearLayout mContentView;
	private TextView mMainTxtView;
	private TextView mSummaryTxtView;
	private FrameLayout mAdContainer;
	private RelativeLayout mAdLayout;
	private ImageView mIconView;
	private DismissHandler mDismissHandler;
	private ShimmerTextView mShimmerTxt;

	private boolean mHasAdView = false;
	/**
	 * Set by the first non-null ad view, so later ads are ignored.
	 */
	private boolean mShowedAD = false;

	// screen bounds of the top view, used to dismiss on touches outside it
	private RectF mTopViewFRect;
	/**
	 * Built once in initView and reused on every show.
	 */
	private WindowManager.LayoutParams mParams;

	public ToastWindowView(Context context) {
		this(context, null);
	}

	public ToastWindowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The application context is used for services, resources, strings and the ad manager.
		this.mCtx = context.getApplicationContext();
		initView();
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		// Clears any children before the layout is inflated directly into this view.
		this.removeAllViews();
		View.inflate(this.getContext(), R.layout.toast_window, this);
		// focus to receive key events
		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnKeyListener(this);

		// The handler holds this view weakly, so pending dismiss messages do not keep the view
		// alive.
		mDismissHandler = new DismissHandler(new WeakReference<ToastWindowView>(
				this));

		// init window layout params
		mParams = new WindowManager.LayoutParams();
		mParams.type = ShortcutUtil.getLayoutParamsType();
		mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// A width of 300 dp converted to pixels for this device.
		mParams.width = ShortcutUtil.dip2px(mCtx, 300);
		mParams.gravity = Gravity.CENTER;
		mParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		// Darkens what lies behind the window by 40%.
		mParams.dimAmount = 0.4f;
		mParams.format = PixelFormat.TRANSLUCENT;

		// get view
		mContentView = (LinearLayout) findViewById(R.id.toast_content);
		mIconView = (ImageView) findViewById(R.id.toast_icon);
		mMainTxtView = (TextView) findViewById(R.id.toast_main_text);
		mSummaryTxtView = (TextView) findViewById(R.id.toast_summary_text);
		mAdContainer = (FrameLayout) findViewById(R.id.toast_ad_container);
		mAdLayout = (RelativeLayout) findViewById(R.id.toast_ad_layout);

		mDismissHandler.removeMessages(0);

		// Both ad requests report back through this view's AdCallback methods.
		AdManager.getInstance(mCtx).requestAd(3, this);
		AdManager.getInstance(mCtx).requestAd(4, this);
	}

	public void setIcon(Drawable d) {
		mIconView.setImageDrawable(d);
	}

	public void setMainText(CharSequence text) {
		mMainTxtView.setText(text);
	}

	public void setSummaryText(CharSequence text) {
		mSummaryTxtView.setVisibility(View.VISIBLE);
		mSummaryTxtView.setText(text);
	}

	/**
	 * Builds the text as the prefix string, a space, then the size. Only the size part is colored
	 * and set to 17 dip. For example, a 6-character prefix with its space and "12 MB" put both
	 * spans on characters 6 to 11.
	 */
	public void setClearSize(String sizeStr) {
		String prefix = this.mCtx.getString(R.string.clear_size_prefix) + " ";
		int prefixLen = prefix.length();
		int sizeLen = sizeStr.length();
		String msg = prefix + sizeStr;

		SpannableString spannable = new SpannableString(msg);
		spannable.setSpan(
				new ForegroundColorSpan(this.mCtx.getResources().getColor(R.color.clear_size_color)),
				prefixLen, prefixLen + sizeLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannable.setSpan(new AbsoluteSizeSpan(17, true), prefixLen,
				prefixLen + sizeLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mMainTxtView.setText(spannable);
	}

	public void setAdView(View adView) {
		// Ignored while the window is not showing, so an ad view offered before show is dropped.
		if (isShown()) {
			mAdContainer.addView(adView);
			mAdContainer.setVisibility(View.VISIBLE);
			mHasAdView = true;
		}
	}

	public void setTopViewOnClickListener(View.OnClickListener listener) {
		mContentView.setOnClickListener(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children handle the event first, and their result is returned unchanged.
		boolean ret = super.dispatchTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Raw coordinates are screen coordinates, matching the on-screen rect of the content
			// view.
			if (!isInsideTopView(ev.getRawX(), ev.getRawY())) {
				dismiss();
			}
		}
		return ret;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent evt) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& evt.getAction() == KeyEvent.ACTION_UP) {
			dismiss();
			return true;
		}
		return false;
	}

	private boolean isInsideTopView(float x, float y) {
		// Computed on the first touch and cached; later moves or size changes of the content are
		// not reflected.
		if (mTopViewFRect == null) {
			mTopViewFRect = getTopViewFloatWindowRect();
		}
		// The float coordinates are truncated to whole pixels before the test.
		return mTopViewFRect.contains((int) x, (int) y);
	}

	private RectF getTopViewFloatWindowRect() {
		int[] vLoc = new int[2];
		mContentView.getLocationOnScreen(vLoc);
		return new RectF(vLoc[0], vLoc[1], vLoc[0] + mContentView.getWidth(),
				vLoc[1] + mContentView.getHeight());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops both ad slots that initView requested.
		AdManager.getInstance(mCtx).stopRequestAd(3);
		AdManager.getInstance(mCtx).stopRequestAd(4);
	}

	public void show() {
		// isShown prevents adding the window twice; failures from addView are swallowed.
		if (!isShown()) {
			WindowManager windowManager = (WindowManager) this.mCtx
					.getSystemService(Context.WINDOW_SERVICE);
			try {
				windowManager.addView(ToastWindowView.this, mParams);
				if (mHasAdView) {
				}
			} catch (Exception e) {
			}
		}
	}

	public void dismiss() {

		// Does nothing when the window is not showing.
		if (!isShown()) {
			return;
		}

		// Stops the shimmer before the view leaves the window.
		if (mShimmerTxt != null) {
			mShimmerTxt.stopShimmering();
		}
		WindowManager windowManager = (WindowManager) this.mCtx
				.getSystemService(Context.WINDOW_SERVICE);
		try {
			windowManager.removeView(ToastWindowView.this);
		} catch (Exception e) {
		}
	}

	@Override
	public void beforeShow() {

	}

	@Override
	public void onShowAd(View view) {
		if (null == view) {
			return;
		}

		// Only the first non-null ad view is placed; the layout is emptied before it is added.
		if (mShowedAD) {
			return;
		}

		mShowedAD = true;
		mAdLayout.setVisibility(View.VISIBLE);
		mAdLayout.removeAllViews();
		mAdLayout.addView(view);
		try {
			// If the ad view has no shimmer text or the cast fails, the exception is swallowed and
			// no shimmer runs.
			mShimmerTxt = (ShimmerTextView) view.findViewById(R.id.shimmer_text);
			mShimmerTxt.startShimmering();
		} catch (Exception ex) {
		}
	}

	@Override
	public void onHideAd() {
		// Only the shimmer stops; the ad view stays in its layout.
		if (mShimmerTxt != null) {
			mShimmerTxt.stopShimmering();
		}
	}

	@Override
	public void noValidUnits() {

	}
}
