/*
 * Hosts a two-page pager: index 0 holds a recommendation fragment and index 1 holds a
 * custom-wallpaper fragment, and each page gets a title from its own string resource. onCreate
 * registers a receiver for the CLOSESELF action, and onDestroy unregisters it. Back presses and
 * activity results that arrive while page 1 is showing go to the back listener or the page-1
 * fragment. The page-change callbacks do nothing.
 */
package com.qihoo360.wallpaper.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.qihoo360.wallpaper.ui.viewpaper.ViewPagerWithTitleStrip;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloseSelfReceiver;
import unnamed.CommonUtils2;
import unnamed.CustomWallpaperFragment;
import unnamed.ImmersiveFragmentActivity;
import unnamed.OnBackListener;
import unnamed.RecommendFragment;
import unnamed.WallPaperPagerAdapter;

/**
 * 壁纸设置主Activity，使用ViewPagerWithTitleStrip容纳推荐壁纸和个性壁纸Fragment
 * 
 */
public class WallPaperActivity extends ImmersiveFragmentActivity implements
		ViewPager.OnPageChangeListener {

	private static final String TAG = WallPaperActivity.class.getName();

	/**
	 * WallPaperSetActivity.closeAndOpenLocker broadcasts this action string, and the receiver
	 * registered in this class listens for it.
	 */
	public static final String CLOSESELF = "CLOSESELF";// 销毁本页和预览页的的广播标志

	private ViewPagerWithTitleStrip viewPager;// main viewPager
	// 滑动page的点击后退事件回调接口
	private OnBackListener onBackListener;
	// 销毁本页和预览页的广播
	private CloseSelfReceiver closeSelfReceiver;
	// 本地壁纸列表页面
	private CustomWallpaperFragment wallPaperFragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils2.enableImmersiveStatusBar(this);
		CommonUtils2.setImmersiveColor(this, getResources().getColor(R.color.cg));	
		setContentView(R.layout.ak);
		getWindow().setBackgroundDrawableResource(R.color.a5);
		initViews();
		registerCloseSelfReceiver();
	}

	/**
	 * 注册壁纸预览页销毁的广播
	 */
	private void registerCloseSelfReceiver() {
		closeSelfReceiver = new CloseSelfReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(CLOSESELF);
		registerReceiver(closeSelfReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver that onCreate registered. There is exactly one registration per
		// instance, so this call pairs with it.
		unregisterReceiver(closeSelfReceiver);
		super.onDestroy();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		viewPager = (ViewPagerWithTitleStrip) findViewById(R.id.g2);
		viewPager.setOnPageChangeListener(this);
		// The order of fragments and the order of tags must match. onBackPressed and
		// onActivityResult assume that index 1 is the custom-wallpaper page.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new RecommendFragment());
		CustomWallpaperFragment fragment = new CustomWallpaperFragment();
		fragments.add(fragment);
		// A reference is kept because activity results reach this activity, and onActivityResult
		// forwards them to this fragment.
		wallPaperFragment = fragment;
		List<String> tags = new ArrayList<String>();
		tags.add(this.getResources().getString(R.string.an));
		tags.add(this.getResources().getString(R.string.d7));
		WallPaperPagerAdapter adapter = new WallPaperPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setViewPagerAdapter(adapter, tags);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	/**
	 * 设置滑动页面的点击后退事件接口
	 * 
	 * @param onBackListener
	 */
	public void setOnBack(OnBackListener onBackListener) {
		// onBackPressed consults this listener only while page 1 is current.
		this.onBackListener = onBackListener;
	}

	@Override
	public void onBackPressed() {
		// On page 1 the back key goes to the registered listener instead of closing the activity.
		// On page 0 it uses the default behaviour.
		if (viewPager.getCurrentItem() == 1) {
			onBackListener.onBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 返回当前显示的页面
	 * 
	 * @return 当前页面下标，viewPager为空时返回-1
	 */
	public int getPageCurrent() {
		if (viewPager != null) {
			return viewPager.getCurrentItem();
		} else {
			return -1;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only while page 1 is current. getPageCurrent returns -1 before
		// initViews has run, so nothing is forwarded in that case.
		if (getPageCurrent() == 1) {
			if (wallPaperFragment != null) {
				// Attaches this activity to the fragment if the fragment holds no activity
				// reference, before the result is passed on.
				if (wallPaperFragment.getWpActivity() == null) {
					wallPaperFragment.setActivity(this);
				}
				wallPaperFragment.onActivityResult(requestCode, resultCode,
						data);
				if (viewPager != null) {
					viewPager.updateStripPosition(1, 0);
				}
			}
		}
	}

}
