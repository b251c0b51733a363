/*
 * Previews one wallpaper that comes in through intent extras, and lets the user record it as the
 * custom wallpaper in four shared-preference keys. onCreate runs initViews, bindClickListeners and
 * readIntentExtras in that order, because readIntentExtras changes the views and starts loading
 * the preview. Both action buttons first capture the displayed bitmap. applySetWallpaper then
 * either writes the keys directly and closes through closeAndOpenLocker, or starts a
 * SaveWallpaperTask thread when the local .bak file is missing. updateButtonState compares the
 * stored keys with the wallpaper URL and its local path to choose the button texts, the button
 * styles and the isSetAsCurrent flag.
 */
package com.qihoo360.wallpaper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.magic.DockerApplication;
import com.qihoo.magic.dialog.CommonProgressWheel;
import com.qihoo.magic.notification.LockContainerActivity;
import com.qihoo360.wallpaper.utils.WallPaperInfo;

import info.cloneapp.mochat.in.goast.R;

import java.io.File;

import unnamed.AnalyticsEvents;
import unnamed.AsyncImageLoader;
import unnamed.DisplayUtils;
import unnamed.ImmersiveActivity;
import unnamed.LoadingDialog;
import unnamed.SaveWallpaperTask;
import unnamed.SharedPrefHelper;
import unnamed.WallpaperFileManager;

/**
 * 壁纸预览页面，根据FLAG_JUMP_BE_FROM的标识区分从推荐页还是从“个性化”的my tab页进入
 * 
 */
public class WallPaperSetActivity extends ImmersiveActivity implements
		View.OnClickListener {
	private final static String TAG = WallPaperSetActivity.class.getName();

	// 跳转来源标识
	public static final String FLAG_JUMP_BE_FROM = "flag_jump_be_from";
	// 标志从推荐过来
	public static final int FLAG_FROM_RECOMMEND = 1;
	// 标志从my tab过来
	public static final int FLAG_FROM_MY = 2;
	// 从推荐列表传递过来的小图ICON标识
	public static final String FLAG_SMALL_IMAGE_ICON = "flag_small_image_icon";
	// 需要显示的小图的序列号标识
	public static final String FLAG_SMALL_IMAGE_INDEX = "flag_small_image_index";
	// 动态大图类型标识
	public static final String FLAG_BIG_IMAGE_TYPE = "flag_big_image_type";
	// 待设置图片的WallPaperInfo标识
	public static final String FLAG_WALLPAPER_INFO = "flag_wallpaper_info";
	// 待设置图片是否是默认壁纸的标识
	public static final String FLAG_DEFAULT_WALLPAPER = "flag_default_wallpaper";
	// 进入本页面的来源页面，1：从推荐列表点入，2：从my列表点入
	private int jumpFrom = -1;
	// 图片下载管理类
	public AsyncImageLoader downloader;
	// 预览图片
	private ImageView wallPaperImage = null;
	// 由上级页面通过intent传进来的壁纸信息
	private WallPaperInfo wallPaperInfo = null;
	// 图片类型
	private int imageType;
	// 进度条
	private CommonProgressWheel progressWheel;
	// 进度文字
	private TextView tipText;
	// 标记图片是否已经在当前壁纸中
	private boolean isSetAsCurrent = false;
	// 预览图是否已就绪的标记
	private boolean bitmapReady = false;
	// 全局画布加载进度
	private LoadingDialog loadingDialog;
	// 上下文
	private Context context;
	// 屏幕参数
	private DisplayMetrics displayMetrics;
	// 选中比例图标
	private ImageView checkIcon;
	// 上下级页面传递过来的比例图index
	private int smallImageIndex;
	// 是否是默认锁屏壁纸
	private boolean isDefaultWallpaper;
	// 预览显示的背景图
	private Bitmap bitmap;
	// 根布局
	private RelativeLayout rootLayout;
	// 底部条
	private LinearLayout bottomBar;
	// 上方返回按钮
	private ImageView previewImage;
	// 左侧按钮
	private TextView leftButton;
	// 右侧按钮
	private TextView rightButton;
	// 按钮点击状态
	private int clickState = 0;

	/**
	 * These static accessors expose private fields and steps to code outside the class. They add
	 * no checks, so passing a null activity throws a NullPointerException.
	 */
	public static Bitmap getBitmap2(WallPaperSetActivity activity) {
		return activity.bitmap;
	}

	public static LoadingDialog getLoadingDialog(WallPaperSetActivity activity) {
		return activity.loadingDialog;
	}

	public static Context getContext(WallPaperSetActivity activity) {
		return activity.context;
	}

	public static WallPaperInfo getWallPaperInfo(WallPaperSetActivity activity) {
		return activity.wallPaperInfo;
	}

	public static void refreshButtonState(WallPaperSetActivity activity) {
		activity.updateButtonState();
	}

	public static void finishAndOpenLocker(WallPaperSetActivity activity) {
		activity.closeAndOpenLocker();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.al);
		getWindow().setBackgroundDrawableResource(R.color.cm);
		displayMetrics = getResources().getDisplayMetrics();
		// This base context is used for the image loader and for every shared-preference read and
		// write.
		context = getBaseContext();
		downloader = new AsyncImageLoader(context, null);
		initViews();
		bindClickListeners();
		// Must run after initViews, because it changes leftButton and then calls updateButtonState
		// and loadPreviewImage, which use the views.
		readIntentExtras();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		previewImage = (ImageView) findViewById(R.id.g8);
		rootLayout = (RelativeLayout) findViewById(R.id.g3);
		leftButton = (TextView) findViewById(R.id.g6);
		rightButton = (TextView) findViewById(R.id.g7);
		bottomBar = (LinearLayout) findViewById(R.id.g5);
		progressWheel = (CommonProgressWheel) findViewById(R.id.g9);
		progressWheel.setWheelColor(getResources().getColor(R.color.ao));
		tipText = (TextView) findViewById(R.id.ga);
		checkIcon = (ImageView) findViewById(R.id.g_);
		wallPaperImage = (ImageView) findViewById(R.id.g4);
	}

	/**
	 * 绑定事件监听器
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void bindClickListeners() {
		rightButton.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		previewImage.setOnClickListener(this);
	}

	/**
	 * 获取页面所传过来的信息
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		// Defaults to -1 when absent. loadPreviewImage makes the same download call for any value.
		imageType = intent.getIntExtra(FLAG_BIG_IMAGE_TYPE, -1);
		jumpFrom = intent.getIntExtra(FLAG_JUMP_BE_FROM, -1);
		// Visibility changes only for the two known sources. Any other value leaves the layout
		// default.
		if (jumpFrom == FLAG_FROM_RECOMMEND) {
			leftButton.setVisibility(View.VISIBLE);
		} else if (jumpFrom == FLAG_FROM_MY) {
			leftButton.setVisibility(View.GONE);
		}
		// Defaults to 0. Only the value 1 matters, in the default-wallpaper branch of
		// updateButtonState.
		smallImageIndex = intent.getIntExtra(FLAG_SMALL_IMAGE_INDEX, 0);
		// May be null when the extra is missing. In that case loadPreviewImage and
		// applySetWallpaper do nothing, and updateButtonState throws inside its try before
		// isSetAsCurrent is set.
		wallPaperInfo = intent.getParcelableExtra(FLAG_WALLPAPER_INFO);
		isDefaultWallpaper = intent.getBooleanExtra(FLAG_DEFAULT_WALLPAPER,
				false);
		// Runs before the preview loads, so isSetAsCurrent is already decided before any button
		// click can check it.
		updateButtonState();
		loadPreviewImage();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.g6) {
			try {
				// A visible progress wheel means the preview download is still running, so the
				// click is ignored.
				if (progressWheel != null
						&& progressWheel.getVisibility() == View.VISIBLE) {
					return;
				}
				// On the left button the flow continues even when capturing the bitmap failed.
				// Only isSetAsCurrent gates the action.
				if (!bitmapReady) {
					createBitmap();
				}
				if (!isSetAsCurrent) {
					AnalyticsEvents
							.logEventReport("locker_page_click_rec_preservation");
					updateSelectedState(1);
					// Passes isReset false. This value reaches SaveWallpaperTask only when the
					// .bak file has to be fetched.
					applySetWallpaper(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (id == R.id.g7) {
			if (progressWheel != null
					&& progressWheel.getVisibility() == View.VISIBLE) {
				return;
			}
			// The right button does nothing until a bitmap has been captured. Example: while the
			// preview drawable is still null, createBitmap leaves bitmapReady false and the click
			// is dropped.
			if (!bitmapReady) {
				createBitmap();
			}
			if (bitmapReady) {
				updateSelectedState(2);// 此处设为设置壁纸标志
				applySetWallpaper(true);
			}
		} else if (id == R.id.g3) {
			// 切换返回按钮和底部条的显示
			if (previewImage.isShown()) {
				previewImage.setVisibility(View.GONE);
				bottomBar.setVisibility(View.GONE);
			} else {
				previewImage.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.g8) {
			finish();
		}
	}

	/**
	 * 发送本地壁纸页和本页关闭的广播，并启动锁屏。
	 */
	private void closeAndOpenLocker() {
		// The receiver that WallPaperActivity registered for this action receives the broadcast.
		// The locker activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK
		// is required.
		Intent intent = new Intent(WallPaperActivity.CLOSESELF);
		sendBroadcast(intent);
		finish();// 关闭壁纸预览页
		Intent lockerIntent = new Intent(DockerApplication.getAppContext(),
				LockContainerActivity.class);
		lockerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		DockerApplication.getAppContext().startActivity(lockerIntent);

	}

	/**
	 * 设置壁纸信息
	 * 
	 * @param isReset
	 */
	private void applySetWallpaper(boolean isReset) {
		// A null url marks the default wallpaper. All four keys are cleared to null, so
		// updateButtonState later finds customWallpaper null.
		if (wallPaperInfo != null && wallPaperInfo.url == null) {// 默认壁纸
			// 重置自定义的壁纸后续工作
			SharedPrefHelper.setString(context,
					"key_custom_wallpaper", null);
			SharedPrefHelper.setString(context,
					"key_custom_wallpaper_url", null);
			SharedPrefHelper.setString(context,
					"key_custom_wallpaper_id", null);
			SharedPrefHelper.setString(context,
					"key_custom_wallpaper_title", null);
			DisplayUtils.showToast(WallPaperSetActivity.this,
					R.string.am, Toast.LENGTH_SHORT);
			updateButtonState();
			closeAndOpenLocker();
		} else if (wallPaperInfo != null) {

			String name = wallPaperInfo.title;
			String originalUrl = wallPaperInfo.url;
			// Builds the path the same way updateButtonState does (the
			// getImageLocalFilePathWithMd5 result plus ".bak"), so the two comparisons refer to
			// the same file.
			String localPath = WallpaperFileManager
					.getImageLocalFilePathWithMd5(originalUrl) + ".bak";

			// From the MY list, the remote url is stored in both the wallpaper key and the url
			// key.
			if (jumpFrom == FLAG_FROM_MY) {
				// 从my列表点入时直接使用图片的url作为壁纸
				SharedPrefHelper.setString(context,
						"key_custom_wallpaper", originalUrl);
				SharedPrefHelper.setString(context,
						"key_custom_wallpaper_url", originalUrl);
				SharedPrefHelper.setString(context,
						"key_custom_wallpaper_id",
						"" + wallPaperInfo.id);
				SharedPrefHelper.setString(context,
						"key_custom_wallpaper_title", name);
				DisplayUtils.showToast(WallPaperSetActivity.this,
						R.string.am, Toast.LENGTH_SHORT);
				updateButtonState();
				closeAndOpenLocker();
				AnalyticsEvents
						.logEventReport("locker_page_click_my_download_pic_set");
			} else {
				// Any source other than MY, including an unknown one, reaches this branch. An
				// existing .bak file is recorded directly. Otherwise the file is saved on a
				// background thread.
				File localFile = new File(localPath);
				boolean isLocalFileExisted = localFile.exists();
				if (isLocalFileExisted) {
					SharedPrefHelper.setString(context,
							"key_custom_wallpaper", localPath);
					SharedPrefHelper.setString(context,
							"key_custom_wallpaper_url",
							localPath);
					SharedPrefHelper.setString(context,
							"key_custom_wallpaper_id",
							"" + wallPaperInfo.id);
					SharedPrefHelper.setString(context,
							"key_custom_wallpaper_title", name);
					DisplayUtils.showToast(WallPaperSetActivity.this,
							R.string.am, Toast.LENGTH_SHORT);
					updateButtonState();
					closeAndOpenLocker();
				} else {
					AnalyticsEvents
							.logEventReport("locker_page_click_rec_set_screen");

					// The dialog is created lazily once and reused on later clicks.
					// getLoadingDialog exposes it to code outside the class.
					if (loadingDialog == null) {
						loadingDialog = new LoadingDialog(
								WallPaperSetActivity.this,
								R.string.dn);
					}
					loadingDialog.show();
					// This method returns right after starting the thread. It receives the
					// activity, the url, isReset, the target .bak path and the title.
					new Thread(new SaveWallpaperTask(this, originalUrl, isReset,
							localPath, name)).start();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 通过上级页面传递过来的信息和当前自定义壁纸，图片保存路径判断数据本地画布是否是当前壁纸 并且按情况进行文字改变
	 */
	private void updateButtonState() {
		// Exceptions, such as a null wallPaperInfo, are printed and the buttons are left as they
		// were.
		try {
			String customWallpaperUrl = SharedPrefHelper.getString(context,
					"key_custom_wallpaper_url", null);
			String customWallpaper = SharedPrefHelper.getString(context,
					"key_custom_wallpaper", null);
			String localPath = WallpaperFileManager
					.getImageLocalFilePathWithMd5(wallPaperInfo.url) + ".bak";
			// Assumes the wallpaper is already set. Only the final else branch clears this flag.
			isSetAsCurrent = true;// 标志壁纸已确定在本地壁纸中

			// The first matching branch wins. Example: a stored url equal to this wallpaper's url
			// skips this branch when no default-wallpaper condition holds, and lands in the next
			// branch, which styles both buttons.
			if (customWallpaper == null && smallImageIndex == 1
					&& isDefaultWallpaper) {// 默认壁纸
				leftButton.setText(R.string.ai);
				rightButton.setText(R.string.aj);
				leftButton.setCompoundDrawablesWithIntrinsicBounds(
						null,
						getResources().getDrawable(
								R.drawable.jo), null,
						null);// 设置左侧按钮背景
				leftButton.setTextColor(getResources().getColor(R.color.cn));
			} else if (customWallpaper != null && customWallpaperUrl != null
					&& customWallpaperUrl.equals(wallPaperInfo.url)) {// 已经是下载后本地设置过的
				leftButton.setText(R.string.ai);
				rightButton.setText(R.string.aj);
				rightButton.setTextColor(getResources().getColor(R.color.cn));
				rightButton.setCompoundDrawablesWithIntrinsicBounds(
						null,
						getResources().getDrawable(
								R.drawable.jb), null,
						null);// 设置右侧按钮背景
				leftButton.setCompoundDrawablesWithIntrinsicBounds(
						null,
						getResources().getDrawable(
								R.drawable.jo), null,
						null);// 设置左侧按钮背景
				leftButton.setTextColor(getResources().getColor(R.color.cn));
			} else if (customWallpaper != null && customWallpaperUrl != null
					&& customWallpaperUrl.equals(localPath)) {
				// 当前壁纸为本地保存的图片
				leftButton.setText(R.string.ai);
				rightButton.setText(R.string.aj);
				rightButton.setTextColor(getResources().getColor(R.color.cn));
				rightButton.setCompoundDrawablesWithIntrinsicBounds(
						null,
						getResources().getDrawable(
								R.drawable.jb), null,
						null);// 设置右侧按钮背景
				leftButton
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								getResources().getDrawable(
										R.drawable.jo), null,
								null);// 设置左侧按钮背景
				leftButton.setTextColor(getResources().getColor(R.color.cn));
			} else if (customWallpaper != null
					&& customWallpaper.equals(wallPaperInfo.url)) {
				// 当前自定义壁纸即为本图片
				leftButton.setText(R.string.ai);
				rightButton.setText(R.string.aj);
				leftButton
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								getResources().getDrawable(
										R.drawable.jo), null,
								null);// 设置左侧按钮背景
				leftButton.setTextColor(getResources().getColor(R.color.cn));
			} else if (localPath != null && new File(localPath).exists()) {
				leftButton.setText(R.string.ai);

				leftButton
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								getResources().getDrawable(
										R.drawable.jo), null,
								null);// 设置左侧按钮背景
				leftButton.setTextColor(getResources().getColor(R.color.cn));
			} else {
				isSetAsCurrent = false;// 壁纸不在本地，重置标志
				leftButton.setText(R.string.af);
				rightButton.setText(R.string.ae);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载预览大图
	 */
	private void loadPreviewImage() {
		if (wallPaperInfo != null) {
			String originalUrl = wallPaperInfo.url;
			if (!TextUtils.isEmpty(originalUrl)) {
				progressWheel.setVisibility(View.VISIBLE);
				tipText.setVisibility(View.GONE);
				// 判断图片类型，0--静态图，其他为动态图
				if (imageType == 0) {
					downloader.download(originalUrl, wallPaperImage,
							progressWheel, tipText, "");
				} else {
					downloader.download(originalUrl, wallPaperImage,
							progressWheel, tipText, "");
				}
			} else {
				// An empty url shows a bundled drawable and sets bitmapReady without filling the
				// bitmap field. createBitmap is then skipped on click, and getBitmap2 returns
				// null.
				wallPaperImage.setImageResource(R.drawable.bh);
				progressWheel.setVisibility(View.GONE);
				tipText.setVisibility(View.GONE);
				bitmapReady = true;
			}
		}
	}

	/**
	 * 根据点击的不同按钮更新按钮的选中状态
	 * 
	 * @param flag
	 *            <strong>0</strong>：切换选中图标的显示状态
	 *            <strong>1</strong>：左侧按钮的选中样式
	 *            <strong>2</strong>：右侧按钮的选中样式
	 */
	void updateSelectedState(int flag) {
		// Trace of clickState: from 0 it becomes 2; from 2 the icon is hidden and it becomes 0;
		// from 1 the icon is shown and it becomes 2.
		if (flag == 0) {
			if (clickState == 2) {
				checkIcon.setVisibility(View.GONE);
				clickState = 0;
			} else if (clickState == 0) {
				clickState += 2;
			} else if (clickState == 1) {
				checkIcon.setVisibility(View.VISIBLE);
				clickState++;
			}
		} else if (flag == 1) {
			leftButton
					.setCompoundDrawablesWithIntrinsicBounds(
							null,
							getResources().getDrawable(
									R.drawable.jo), null,
							null);// 设置左侧按钮背景
			leftButton.setTextColor(getResources().getColor(R.color.cn));
		} else if (flag == 2) {
			rightButton.setCompoundDrawablesWithIntrinsicBounds(
					null,
					getResources().getDrawable(
							R.drawable.jb), null, null);// 设置右侧按钮背景
			rightButton.setTextColor(getResources().getColor(R.color.cn));
		}
	}

	/**
	 * 根据预览图创建备份图并记录
	 */
	public void createBitmap() {
		Drawable drawable = wallPaperImage.getDrawable();
		if (drawable != null) {
			// The preview must hold a BitmapDrawable. Any other drawable type makes this cast
			// throw.
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// A null or recycled bitmap is ignored, so bitmapReady stays false and the right
			// button stays inactive.
			if (bitmap != null && !bitmap.isRecycled()) {
				this.bitmap = bitmap;
				bitmapReady = true;
			}
		}
	}

}
