package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.qihoo360.mobilesafe.opt.shortcut.ClearShortCutActivity;

import info.cloneapp.mochat.in.goast.R;

/**
 * Positions the activity's toast view centered on the icon rect when a global layout occurs. It
 * acts only while the stored toast width is zero or less. On that pass it records the toast's
 * size, computes left and top from the icon's center, and sets margins. It adds negative right or
 * bottom margins when the toast would pass the visible frame, then shifts the top margin up.
 * displayFrame is filled in place with the window's visible frame.
 */
public class ToastPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final ClearShortCutActivity activity;
	final Rect displayFrame;

	public ToastPositionListener(ClearShortCutActivity activity, Rect rect) {
		this.activity = activity;
		this.displayFrame = rect;
	}
	
	@Override
	public void onGlobalLayout() {
		int left = 0, top = 0;
		// Runs until a positive width is recorded; if the first layout reports width 0, it runs
		// again on the next layout.
		if (ClearShortCutActivity.getToastWidth(activity) <= 0) {
			ClearShortCutActivity.setToastHeight(activity, ClearShortCutActivity.getToastView(activity).getHeight());

			ClearShortCutActivity.setToastWidth(activity, ClearShortCutActivity.getToastView(activity).getWidth());

			// Without an icon rect, the left and top values already stored in the activity are
			// used unchanged.
			if (ClearShortCutActivity.getIconRect(activity) != null) {
				ClearShortCutActivity.getToastView(activity).getWindowVisibleDisplayFrame(displayFrame);

				// For example, an icon centered at (360,500) and a toast 300 by 120 give left 210
				// and top 440.
				left = ClearShortCutActivity.getIconRect(activity).centerX() - ClearShortCutActivity.getToastWidth(activity) / 2;
				top = ClearShortCutActivity.getIconRect(activity).centerY() - ClearShortCutActivity.getToastHeight(activity) / 2;

				ClearShortCutActivity.setToastLeft(activity, left);

				ClearShortCutActivity.setToastTop(activity, top);
			}

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ClearShortCutActivity.getToastView(activity).getLayoutParams();
			layoutParams.leftMargin = ClearShortCutActivity.getToastLeft(activity);

			layoutParams.topMargin = ClearShortCutActivity.getToastTop(activity);

			// For example, icon left 600, toast width 300 and frame right 720 overflow (900 >
			// 720). With an icon 100 wide, rightMargin becomes -(150 - 50) = -100.
			if (ClearShortCutActivity.getIconRect(activity) != null
					&& ClearShortCutActivity.getIconRect(activity).left + ClearShortCutActivity.getToastView(activity).getWidth() > displayFrame.right) {
				layoutParams.rightMargin = -(ClearShortCutActivity.getToastView(activity).getWidth() / 2 - (ClearShortCutActivity.getIconRect(activity).right - ClearShortCutActivity
						.getIconRect(activity).left) / 2);
			}

			if (ClearShortCutActivity.getIconRect(activity) != null
					&& ClearShortCutActivity.getIconRect(activity).top + ClearShortCutActivity.getToastView(activity).getHeight() > displayFrame.bottom) {
				layoutParams.bottomMargin = -(ClearShortCutActivity.getToastView(activity).getHeight() / 2 - (ClearShortCutActivity.getIconRect(activity).bottom - ClearShortCutActivity
						.getIconRect(activity).top) / 2);
			}

			// Subtracting displayFrame.top turns the screen y into a position below the visible
			// frame's top. That frame is only refreshed when an icon rect exists; otherwise the
			// Rect passed to the constructor is used as it stands.
			layoutParams.topMargin = ClearShortCutActivity.getToastTop(activity) - ClearShortCutActivity.getAppContext(activity).getResources()
					.getDimensionPixelOffset(R.dimen.clean_top_offset) - displayFrame.top;

			ClearShortCutActivity.getToastView(activity).requestLayout();
		}
	}
	
}
