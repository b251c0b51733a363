/*
 * A row of tappable titles above a ViewPager, with an underline indicator that follows scrolling.
 * setViewPagerAdapter builds one TextView per title, installs the adapter and registers this view
 * as the pager's listener. From then on, pager callbacks recolour the tabs, move the indicator and
 * are forwarded to an optional listener set through setOnPageChangeListener. Tapping a title
 * scrolls the pager to that title's page.
 */
package com.qihoo360.wallpaper.ui.viewpaper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitleTab;

public class ViewPagerWithTitleStrip extends LinearLayout implements OnPageChangeListener, View.OnClickListener {
	private static final String TAG = ViewPagerWithTitleStrip.class.getSimpleName();
	private final int selectedColor;
	private final int unselectedColor;
	private final LinearLayout titleContainer;
	private final ImageView indicator;
	private final ViewPager viewPager;
	private final ViewGroup stripLayout;
	/**
	 * Holds one TitleTab per title, indexed by page position; updateTabColors depends on this
	 * index matching the page.
	 */
	private final ArrayList tabs = new ArrayList();
	/**
	 * The page last treated as selected, used to find which tab to return to the unselected
	 * colour.
	 */
	private int currentPage;
	/**
	 * One tab's share of the screen width in px, used to position the indicator.
	 */
	private int itemWidth;
	/**
	 * Receives every pager callback after this view handles it, because the pager's own listener
	 * slot holds this view.
	 */
	private OnPageChangeListener pageChangeListener;
	private int pageCount;

	public ViewPagerWithTitleStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.dq, this);
		setBackgroundResource(R.color.a3);
		titleContainer = (LinearLayout) findViewById(R.id.no);
		stripLayout = (ViewGroup) findViewById(R.id.nn);
		viewPager = (ViewPager) findViewById(R.id.nq);
		indicator = (ImageView) findViewById(R.id.np);
		selectedColor = getResources().getColor(R.color.ar);
		unselectedColor = getResources().getColor(R.color.ao);
	}

	public void setViewPagerAdapter(FragmentPagerAdapter pagerAdapter, List titles) {
		// Each tab's index doubles as its page index, so the two counts must be equal.
		if(pagerAdapter.getCount() != titles.size()){
			throw new IllegalArgumentException("item title number doesn't match");
		}
		pageCount = titles.size();
		addTitles(titles);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setOffscreenPageLimit(1);

		// A single title needs no strip, so the strip is hidden and the indicator width is never
		// set.
		if(pageCount > 1){
			updateIndicatorWidth();
		}else {
			stripLayout.setVisibility(View.GONE);
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener){
		pageChangeListener = listener;
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	private void updateIndicatorWidth(){
		Bitmap bmp= BitmapFactory.decodeResource(this.getResources(), R.drawable.app_icon);
		itemWidth = bmp.getWidth();
		DisplayMetrics outMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// For example, a 1080 px wide screen with 3 pages gives 360 px per tab.
		itemWidth= outMetrics.widthPixels / pageCount;

		ViewGroup.LayoutParams lp = indicator.getLayoutParams();
		lp.width = itemWidth;
		indicator.requestLayout();
	}

	/**
	 * 添加分类标题
	 * 
	 * @param titles
	 *            标题
	 */
	private void addTitles(List titles) {
		// Clears tabs from any earlier call so repeated setup doesn't pile up titles.
		if (titleContainer.getChildCount() > 0) {
			titleContainer.removeAllViews();
		}
		tabs.clear();
		for (int i = 0; i < titles.size(); i++) {

			TextView textView = new TextView(getContext());
			textView.setText((CharSequence)titles.get(i));

			TitleTab tab = new TitleTab(this, i, textView);
			textView.setTag(tab);
			tabs.add(tab);

			textView.setGravity(Gravity.CENTER);
			// The first tab starts highlighted, matching currentPage's initial value of 0.
			if (i == 0) {
				textView.setTextColor(selectedColor);
			} else {
				textView.setTextColor(unselectedColor);
			}

			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// Weight 1 with a full-size base makes all tabs share the row equally.
			LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1);

			textView.setLayoutParams(layoutParams);
			textView.setOnClickListener(this);
			titleContainer.addView(textView);

		}

	}

    public void setCurrentItem(int item,boolean smoothScroll){
        viewPager.setCurrentItem(item, smoothScroll);
    }

	@Override
	public void onPageScrollStateChanged(int i) {
		// Records the page where a drag starts, so onPageSelected knows which tab to unhighlight.
		if (i == ViewPager.SCROLL_STATE_DRAGGING) {
			currentPage = viewPager.getCurrentItem();
		}
		if (pageChangeListener != null){
			pageChangeListener.onPageScrollStateChanged(i);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageChangeListener != null){
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
		updateStripPosition(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		// Skips recolouring when the same page is selected again.
		if(currentPage != position){
			updateTabColors(currentPage, position);
		}
		if (pageChangeListener != null){
			pageChangeListener.onPageSelected(position);
		}
		// Also updates currentPage after a selection that had no drag, such as a tab tap.
		currentPage = position;
	}

	/**
	 * 滑动页面时,修改title 字体颜色
	 * 
	 * @param lastPos
	 *            上个选中的title pos
	 * @param currentPos
	 *            当前选中的title pos
	 */
	private void updateTabColors(int lastPos, int currentPos) {
		((TitleTab) tabs.get(lastPos)).textView.setTextColor(unselectedColor);
		((TitleTab) tabs.get(currentPos)).textView.setTextColor(selectedColor);
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof TitleTab) {
			TitleTab tab = (TitleTab) v.getTag();
			// Calls the pager directly, so the tab colours change later through onPageSelected.
			viewPager.setCurrentItem(tab.position, true);
		}
	}

	/**
	 * 更新title 的下划线位置
	 */
	public void updateStripPosition(int position, float positionOffset) {
		// For example, with itemWidth 360, position 1 and offset 0.5, off is 540. A 200 px
		// indicator with 3 pages adds (360-200)/3 = 53 in integer division, giving a translation
		// of 593.
		int indicatorWidth = indicator.getWidth();
		float off = (itemWidth * position + (itemWidth * positionOffset)) ;
		int marginLeft = (int)(off + (itemWidth - indicatorWidth)/pageCount );

		// The underline is moved directly on every scroll callback so it tracks the finger.
		indicator.setTranslationX(marginLeft);
	}
}
