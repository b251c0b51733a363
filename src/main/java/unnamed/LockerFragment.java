/*
 * Builds a locker page showing the clock, date, weekday, a saved wallpaper and a list of
 * status-bar notifications taken from NLService, with dialer, camera, wallpaper and settings
 * shortcuts. onCreateView calls initViews, which builds the notification adapter once, registers
 * the notification, time and battery receivers, and starts ad loading. onResume refreshes the
 * wallpaper and reloads ads after 59 minutes; onDestroy undoes the registrations and stops the ad
 * requests. The helper listener classes each hold this fragment and work on its package-private
 * fields such as listView, notifications, notificationAdapter, adHeaderView, ignoreNextChange and
 * adHandler. Through AdCallback, the first shown ad becomes a list header.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.magic.DockerApplication;
import com.qihoo.magic.notification.NLService;
import com.qihoo.magic.ui.SlideCutListView;
import com.qihoo.magic.view.LeftRippleImageView;
import com.qihoo.magic.view.RightRippleImageView;
import com.qihoo.magic.view.ShimmerTextView;
import com.qihoo360.wallpaper.activity.WallPaperActivity;

import info.cloneapp.mochat.in.goast.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LockerFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdCallback {
	public static final String TAG = "LockerActivity_2";

	/**
	 * Created lazily by requestAds on the main looper. DelayedAdHandler posts its follow-up
	 * message through this field, and onShowAd removes messages 2 and 3 from it.
	 */
	Handler adHandler;

	/**
	 * Used by getNowWallpaper as the fallback when the wallpaper file cannot be decoded directly.
	 */
	public AsyncImageLoader adapterHelper;

	private TextView timeText;

	private TextView dateText;

	private TextView weekText;

	/**
	 * Uses the device's default time zone, as the date and weekday texts do.
	 */
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

	ImageView iconView;

	TextView titleView;

	TextView subtitleView;

	private NotificationManager notificationManager;

	/**
	 * applyTextColors gives TextViews whose id equals this value the dimmer color instead of -1.
	 */
	int dimTextColorId;

	private TimeChangeReceiver timeChangeReceiver;

	/**
	 * Set in onCreateView and again whenever onResume reloads ads; the time elapsed since then
	 * decides whether a reload is due.
	 */
	private long startTime;

	/**
	 * Guards onShowAd so that only the first ad becomes a list header; onResume clears it when it
	 * reloads ads.
	 */
	private boolean adShown = false;

	/**
	 * Hidden in initViews; nothing in this class shows it again.
	 */
	private RelativeLayout hiddenLayout;

	/**
	 * Created with the fragment, so initViews and onDestroy register and unregister the same
	 * instance with LocalBroadcastManager.
	 */
	private BroadcastReceiver notificationReceiver = new NotificationChangeReceiver(this);

	/**
	 * Enables the NLService component for any nonzero state and disables it for 0; below API 18 it
	 * does nothing. DONT_KILL_APP keeps the app's process running while the state changes.
	 */
	public static void setEnable(int state) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			Context context = DockerApplication.getAppContext();
			ComponentName componentName = new ComponentName(context, NLService.class);
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				if (state != 0) {
					packageManager.setComponentEnabledSetting(componentName,
							PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
				} else {
					packageManager.setComponentEnabledSetting(componentName,
							PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
				}
			}
		}
	}

    /**
     * Returns true when the secure setting enabled_notification_listeners lists any component
     * whose package is this app's. For example, "pkg/pkg.Svc:other/other.X" splits on ':' into two
     * entries, and the first one matches. It returns false below API 18, when the setting is
     * empty, when no entry matches, or on any exception. It matches on the package only, not on
     * the service class.
     */
    public static boolean isNotificationListenOpened(Context context) {
        boolean enabled = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                String packageName = context.getPackageName();
                String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
                if (!TextUtils.isEmpty(listeners)) {
                    String[] entries = listeners.split(":");
                    int i = entries.length;
                    for (int j = 0; j < i; j++) {
                        // unflattenFromString returns null for a malformed entry, and such entries
                        // are skipped.
                        ComponentName componentName = ComponentName.unflattenFromString(entries[j]);
                        if (componentName != null) {
                            if (TextUtils.equals(packageName, componentName.getPackageName()))
                                return enabled;
                        }
                    }
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }
        } else {
            return false;
        }
        return false;
    }

	/**
	 * Indexed by removeNotificationAt, onItemClick and LockerItemRemover, each after subtracting
	 * the list's header count from a list position.
	 */
	List notifications = new ArrayList();

	/**
	 * Posts notification id 999 with an empty title and text when the list starts empty; any
	 * failure is ignored.
	 */
	private void postPlaceholderNotification() {
		try {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(getActivity());
			notificationManager.notify(999, builder.setContentText("").setContentTitle("").setTicker(null).build());
		} catch (Exception e) {
		}
	}

	/**
	 * Called from onDestroy whether or not the placeholder was ever posted.
	 */
	private void cancelPlaceholderNotification() {
		notificationManager.cancel(999);
	}

	private Context appContext;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup parent,
							 @android.support.annotation.Nullable Bundle container) {
		// Kept for the bitmap decoding in getNowWallpaper.
		appContext = getContext();
		// Starts the 59-minute window that onResume checks before reloading ads.
		startTime = System.currentTimeMillis();
		View view = inflater.inflate(R.layout.aa, parent, false);
		initViews(view);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Holds the ad header added by onShowAd. onResume removes it from the list, and
	 * LockerItemRemover looks up the ad's ge view inside it.
	 */
	RelativeLayout adHeaderView;

	@Override
	public void onResume() {
		super.onResume();
		// After 59 minutes the ad header is dropped and ads are requested again
		if (System.currentTimeMillis() - startTime > 59 * 60 * 1000) {
			// 59 * 60 * 1000 is 3,540,000 ms, so resuming 3,600,000 ms after startTime passes the
			// test and restarts the window.
			startTime = System.currentTimeMillis();
			adShown = false;
			try {
				if (adHeaderView != null) {
					// Re-setting the adapter after removing the header shows notifications only
					// until a new ad arrives. Any exception here also skips requestAds without a
					// trace.
					listView.removeHeaderView(adHeaderView);
					listView.setAdapter(notificationAdapter);
				}
				requestAds();
			} catch (Exception e) {

			}
		}
		// Runs on every resume, so the title shimmer restarts and a newly saved wallpaper appears
		// without rebuilding the view.
		shimmerTitle.startShimmering();
		getNowWallpaper();
	}

	/**
	 * The order matters: listView must be found before the adapter is set, and the three time
	 * TextViews must be found before updateTime reads them.
	 */
	private void initViews(View view) {
		AnalyticsEvents.logEventReport("locker_page_show");

		adapterHelper = new AsyncImageLoader(getContext(), null);

		notificationManager =
				(NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		listView = (SlideCutListView) view.findViewById(R.id.ev);

		shimmerTitle = (ShimmerTextView) view.findViewById(R.id.eq);
		magicStickView = (ImageView) view.findViewById(R.id.eh);

		wallpaperView = (ImageView) view.findViewById(R.id.ef);

		boolean notificationEnabled = isNotificationListenOpened(getActivity());
		// The adapter is built only once per fragment instance; a recreated view reuses it along
		// with its items.
		if (notificationAdapter == null) {
			ArrayList notificationItems = new ArrayList();

			List statusBarNotifications = NLService.getAllShownStatusBarNotificatons();
			if (!NLService.mBind && NLService.getNotificationListenerService() != null) {
				NLService.getNotificationListenerService().toggleNotificationListenerService();
			}
			// With no binding and no access granted, the list holds one type-1 item. Otherwise it
			// holds one type-0 item for each shown StatusBarNotification, and a null list from
			// NLService leaves it empty.
			if (!NLService.mBind && !notificationEnabled) {
                // Type 1: entry asking for notification access
                NotificationItem notificationItem = new NotificationItem(this);
                notificationItem.type = 1;
                notificationItems.add(notificationItem);
            } else if (statusBarNotifications != null) {
                Iterator iterator = statusBarNotifications.iterator();
                while (iterator.hasNext()) {
                    NotificationItem item = new NotificationItem(this);
                    item.type = 0;
                    item.notification = ((StatusBarNotification) iterator.next());
                    notificationItems.add(item);
                }
            }
			// An empty list, for example when bound with nothing shown, posts the placeholder
			// notification.
			if (notificationItems == null || notificationItems.size() == 0) {
				postPlaceholderNotification();
			}
			notificationAdapter = new NotificationListAdapter(this, getActivity(), notificationItems);
		}
		listView.setAdapter(notificationAdapter);
		listView.setOnItemClickListener(this);
		// Swipes are handled by LockerItemRemover, which reaches back into listView, notifications
		// and adHeaderView.
		listView.setRemoveListener(new LockerItemRemover(this));

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("on_notification_changed");
		// Local on_notification_changed broadcasts drive NotificationChangeReceiver; it is
		// unregistered in onDestroy.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notificationReceiver, intentFilter);
		// The NLService component is enabled each time the view is built.
		setEnable(1);
		view.findViewById(R.id.eg).setOnClickListener(this);
		view.findViewById(R.id.er).setOnClickListener(this);
		view.findViewById(R.id.eu).setOnClickListener(this);
		magicStickView.setOnClickListener(this);
		this.timeText = ((TextView) view.findViewById(R.id.ej));
		this.dateText = ((TextView) view.findViewById(R.id.ek));
		this.weekText = ((TextView) view.findViewById(R.id.el));
		// Shows the time at once, rather than waiting for the first broadcast from the receiver
		// registered next.
		updateTime();
		this.iconView = ((ImageView) view.findViewById(R.id.eo));
		this.titleView = ((TextView) view.findViewById(R.id.en));
		this.subtitleView = ((TextView) view.findViewById(R.id.em));
		registerTimeReceiver();
		try {
			// Unregisters any earlier battery receiver so that a rebuilt view does not leave two
			// registered; errors are printed and then ignored.
			if (this.batteryReceiver != null) {
				getActivity().unregisterReceiver(this.batteryReceiver);
			}
			this.batteryReceiver = new BatteryReceiver(this);
			getActivity().registerReceiver(this.batteryReceiver,
					new IntentFilter("android.intent.action.BATTERY_CHANGED"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.hiddenLayout = ((RelativeLayout) view.findViewById(R.id.ep));
		this.hiddenLayout.setVisibility(View.GONE);
		phoneButton = ((LeftRippleImageView) view.findViewById(R.id.es));
		phoneButton.setOnClickListener(this);
		// A finished ripple launches the same dialer and camera intents as onClick, through
		// PhoneRippleListener and CameraRippleListener.
		phoneButton.setOnReppleOverListener(new PhoneRippleListener(this));
		cameraButton = ((RightRippleImageView) view.findViewById(R.id.et));
		cameraButton.setOnClickListener(this);
		cameraButton.setOnReppleOverListener(new CameraRippleListener(this));
		// Ad loading starts last, once listView and the adapter exist for onShowAd to use.
		requestAds();
	}

	LeftRippleImageView phoneButton;

	RightRippleImageView cameraButton;

	/**
	 * Built once in initViews; NotificationChangeReceiver replaces its items through setList.
	 */
	NotificationListAdapter notificationAdapter;

	SlideCutListView listView;

	/**
	 * Registered in initViews with a BATTERY_CHANGED filter, then unregistered and cleared in
	 * onDestroy.
	 */
	private BatteryReceiver batteryReceiver;

	/**
	 * Loads the path saved under key_custom_wallpaper; an unset path or a missing file leaves
	 * wallpaperView unchanged. A direct decode with 0, 0 is tried first, and a null bitmap falls
	 * back to adapterHelper.download.
	 */
	public void getNowWallpaper() {
		String imageUri =
				SharedPrefHelper.getString(getContext(), "key_custom_wallpaper", null);
		if (!TextUtils.isEmpty(imageUri) && FileUtils3.exsistFile(imageUri)) {
			Bitmap bmp = BitmapUtils.getDiskBitmap(appContext, imageUri, 0, 0);
			if (bmp != null) {
				wallpaperView.setImageBitmap(bmp);
			} else {
				try {
					adapterHelper.download(imageUri, wallpaperView, Boolean.valueOf(false), "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Set by removeNotificationAt so that the next on_notification_changed broadcast does not
	 * rebuild the list. NotificationChangeReceiver clears it on every broadcast.
	 */
	boolean ignoreNextChange;

	/**
	 * Takes a list position that includes headers: with one header, position 3 maps to index 2,
	 * and a negative result is clamped to 0. It cancels the notification through NLService by
	 * package, tag and id, then by key, removes the item from notifications and refreshes the
	 * list. Any failure is printed.
	 */
	void removeNotificationAt(int position) {
		ignoreNextChange = true;
		int notificationStartIndex = listView.getHeaderViewsCount();
		try {
			int index = position - notificationStartIndex;
			if (index < 0) {
				index = 0;
			}
			StatusBarNotification statusBarNotification = ((NotificationItem) this.notifications.get(index)).notification;
			NLService.getNotificationListenerService().cancelNotification(statusBarNotification.getPackageName(),
					statusBarNotification.getTag(),
					statusBarNotification.getId());
			// getKey exists from API 21, so this second cancel is wrapped separately; if it fails,
			// the earlier cancel and the removal still go ahead.
			try {
				NLService.getNotificationListenerService()
						.cancelNotification(((NotificationItem) this.notifications.get(index)).notification.getKey());
			} catch (Throwable e) {
				e.printStackTrace();
			}
			this.notifications.remove(this.notifications.get(index));
			// With a header present, the adapter is set again, as onShowAd and onResume also do
			// after changing headers.
			if (listView.getHeaderViewsCount() > 0) {
				listView.setAdapter(this.notificationAdapter);
			} else {
				this.notificationAdapter.notifyDataSetChanged();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests placements 1 and 2 now and posts message 2 for 3000 ms later. DelayedAdHandler then
	 * requests 13 and 14, and after another 4000 ms the requestAdByAdmob placements, unless
	 * onShowAd removes the pending messages first. Calling it again, as onResume does, reuses the
	 * existing handler.
	 */
	private void requestAds() {
		AdManager.getInstance(getActivity()).requestAd(1, this);
		AdManager.getInstance(getActivity()).requestAd(2, this);
		if (adHandler == null) {
			adHandler = new DelayedAdHandler(this, Looper.getMainLooper());
		}
		adHandler.sendEmptyMessageDelayed(2, 3000L);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the shimmers, the placeholder, the receivers and the ad requests in turn. Each
		// receiver removal swallows its errors, so one that was never registered does not stop the
		// rest.
		if (adShimmerText != null) {
			adShimmerText.stopShimmering();
		}
		cancelPlaceholderNotification();
		unregisterTimeChangeReceiver();
		try {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationReceiver);
		} catch (Exception e) {
		}
		try {
			if (batteryReceiver != null) {
				getActivity().unregisterReceiver(batteryReceiver);
				batteryReceiver = null;
			}
		} catch (Exception e) {
		}
		if (shimmerTitle != null) {
			shimmerTitle.stopShimmering();
		}
		// Stops placements 1, 2, 13 and 14, which requestAds and DelayedAdHandler requested.
		AdManager.getInstance(getActivity()).stopRequestAd(1);
		AdManager.getInstance(getActivity()).stopRequestAd(2);
		AdManager.getInstance(getActivity()).stopRequestAd(13);
		AdManager.getInstance(getActivity()).stopRequestAd(14);
	}

	/**
	 * The shimmer view with id ge inside the shown ad; it is stopped in onDestroy.
	 */
	private ShimmerTextView adShimmerText;

	@Override
	public void onShowAd(View adView) {
		if (adView != null) {
			try {
				adHandler.removeMessages(2);
				adHandler.removeMessages(3);
				if (!adShown) {
					adShown = true;
					adHeaderView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.cx, null);
					adHeaderView.addView(adView);
					listView.addHeaderView(adHeaderView);
					listView.setAdapter(this.notificationAdapter);
					adShimmerText = (ShimmerTextView) adView.findViewById(R.id.ge);
					adShimmerText.startShimmering();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onHideAd() {
		adHeaderView = null;
		getActivity().finish();
	}

	/**
	 * Left empty: nothing happens before an ad shows or when no unit is valid.
	 */
	@Override
	public void beforeShow() {
	}

	@Override
	public void noValidUnits() {
	}

	/**
	 * Unregisters any previous receiver first, so repeated calls keep one registration. TIME_TICK
	 * arrives each minute, while TIME_SET and TIMEZONE_CHANGED cover manual clock and zone
	 * changes.
	 */
	private void registerTimeReceiver() {
		unregisterTimeChangeReceiver();
		this.timeChangeReceiver = new TimeChangeReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.TIME_TICK");
		intentFilter.addAction("android.intent.action.TIME_SET");
		intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
		getActivity().registerReceiver(this.timeChangeReceiver, intentFilter);
	}

	/**
	 * Failures, such as a receiver that is already unregistered, are swallowed, and the field is
	 * left set.
	 */
	public void unregisterTimeChangeReceiver() {
		if (this.timeChangeReceiver != null) {
			try {
				getActivity().unregisterReceiver(this.timeChangeReceiver);
			} catch (Exception e) {
			}
		}
	}

	private ShimmerTextView shimmerTitle;

	private ImageView wallpaperView;

	private ImageView magicStickView;

	/**
	 * Formats the current time as HH:mm, so 9:05 in the evening reads 21:05. The zone is reset on
	 * each call, so a zone change shows at the next update.
	 */
	public void updateTime() {
		Date date = new Date(System.currentTimeMillis());
		this.timeFormat.setTimeZone(TimeZone.getDefault());
		String strTime = this.timeFormat.format(date);
		this.timeText.setText(strTime);
		this.dateText.setText(getDateText());
		this.weekText.setText(getWeekName());
	}

	/**
	 * Calendar.DAY_OF_WEEK (7) runs from 1 for Sunday to 7 for Saturday, so Monday, which is 2,
	 * reads index 1 of array d.
	 */
	private String getWeekName() {
		String[] arrayOfWeeks = getResources().getStringArray(R.array.d);
		Calendar calendar = Calendar.getInstance();
		int arrayIndex = calendar.get(7);
		return arrayOfWeeks[(arrayIndex - 1)];
	}

	/**
	 * Joins array c at Calendar.MONTH (2), which counts from 0, with array b at DAY_OF_MONTH (5)
	 * minus 1, with no separator. On March 5 it joins c[2] and b[4].
	 */
	private String getDateText() {
		String[] arrayOfMonths = getResources().getStringArray(R.array.c);
		String[] arrayOfDays = getResources().getStringArray(R.array.b);

		Calendar calendar = Calendar.getInstance();
		int i = calendar.get(2);
		String str = arrayOfMonths[i];

		i = calendar.get(5);
		str = str + arrayOfDays[(i - 1)];
		return str;
	}

	/**
	 * Builds a focusable wrap-content popup. Touching its content dismisses it, m4 opens the
	 * turn-on dialog, and ja opens About.
	 */
	private PopupWindow createSettingsPopup() {
		AnalyticsEvents.logEventReport("locker_page_setting");
		View contentView = getLayoutInflater((Bundle) null).inflate(R.layout.cz, null);
		final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		contentView.setOnTouchListener(new PopupDismissTouchListener(this, popup));

		contentView.findViewById(R.id.m4).setOnClickListener(new TurnDialogClickListener(this, popup));

		contentView.findViewById(R.id.ja).setOnClickListener(new AboutClickListener(this));

		return popup;
	}

	/**
	 * The OK slot gets NotNowClickListener, which turns the locker state off and finishes the
	 * page. The cancel slot gets TurnOnClickListener, which only dismisses the dialog.
	 */
	final void showTurnOnDialog() {
		AnalyticsEvents.logEventReport("locker_page_turn_dialog");
		AppDetailDialog appDetailDialog =
				new AppDetailDialog(getActivity(), getString(R.string.eh), getString(R.string.eg));
		appDetailDialog.setBtnOk(getString(R.string.ee), new NotNowClickListener(this, appDetailDialog));
		appDetailDialog.setBtnCancel(getString(R.string.ef), new TurnOnClickListener(this, appDetailDialog));
		appDetailDialog.show();
	}

	@Override
	public void onClick(View clickedView) {
		int viewId = clickedView.getId();
		if (viewId == R.id.eg) {
			PopupWindow popup = createSettingsPopup();
			popup.showAsDropDown(clickedView, 0, 50);
		} else if (viewId == R.id.es) {
			try {
				Intent dialIntent = new Intent("android.intent.action.DIAL");
				// The activity finishes even if no
				// dialer starts.
				dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(dialIntent);
				AnalyticsEvents.logEventReport("locker_page_click_phone");
			} catch (Exception e) {
			}
			getActivity().finish();
		} else if (viewId == R.id.et) {
			try {
				Intent cameraIntent = new Intent();
				PackageManager packageManager = getActivity().getPackageManager();
				// com.android.camera is pinned only if it has a launch intent; otherwise any app
				// handling STILL_IMAGE_CAMERA can answer.
				if (packageManager.getLaunchIntentForPackage("com.android.camera") != null) {
					cameraIntent.setPackage("com.android.camera");
				}
				cameraIntent.setAction("android.media.action.STILL_IMAGE_CAMERA");
				cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(cameraIntent);
				AnalyticsEvents.logEventReport("locker_page_click_camera");
			} catch (Exception e) {
			}
			getActivity().finish();
		} else if (viewId == R.id.eh) {
			AnalyticsEvents.logEventReport("locker_page_click_magic_stick");
			Intent wallpaperIntent = new Intent(getActivity(), WallPaperActivity.class);
			try {
				startActivity(wallpaperIntent);
				getActivity().finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			int index = position - listView.getHeaderViewsCount();
			AnalyticsEvents.logEventReport("click_smart_lock_msg");
			((NotificationItem) this.notifications.get(index)).notification.getNotification().contentIntent.send();
			getActivity().finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks the view tree recursively. TextViews with dimTextColorId get -1711276033, and every
	 * other TextView, including id 16908310, gets -1. Views that are neither a TextView nor a
	 * ViewGroup are left alone.
	 */
	final void applyTextColors(View view) {
		if ((view instanceof TextView)) {
			TextView textView = (TextView) view;
			if (view.getId() == 16908310) {
				textView.setTextColor(-1);
			} else if (view.getId() == this.dimTextColorId) {
				textView.setTextColor(-1711276033);
			} else {
				textView.setTextColor(-1);
			}
		} else if ((view instanceof ViewGroup)) {
			ViewGroup viewGroup = (ViewGroup) view;
			int i = viewGroup.getChildCount();
			for (int j = 0; j < i; j++) {
				applyTextColors(viewGroup.getChildAt(j));
			}
		}
	}

	/**
	 * Only shrinks: if both ratios are at least 1, the same bitmap is returned. Otherwise each
	 * axis is scaled by its own ratio, so a 200x100 bitmap with a 100x200 target gives w 0.5 and h
	 * 2.0, and a new 100x200 bitmap. A null bitmap returns null.
	 */
	final Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
		Bitmap result = null;
		if (bitmap != null) {
			int height = bitmap.getHeight();
			int width = bitmap.getWidth();
			float w = (float) targetWidth / width;
			float h = (float) targetHeight / height;
			if ((h >= 1.0F) && (w >= 1.0F)) {
				result = bitmap;
			} else {
				Matrix matrix = new Matrix();
				matrix.postScale(w, h);
				result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
			}
		}
		return result;
	}
}
