/*
 * Fragment that lists installed apps a user can pick to clone, and returns the pick to its
 * activity. loadPackages shows the progress view and starts a loader thread. queryPackages takes
 * the packages named in the latest buy.so config list into hotList, ordered by their place in that
 * list, and puts other packages into addedList or the static caches. showList posts a runnable
 * that hides the progress view and reveals the list. A tap on a row tagged with app info picks a
 * group for the clone and sets it as the activity result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.magic.AddAnimationActivity;
import com.qihoo.magic.DockerApplication;
import com.qihoo.magic.dialog.CommonProgressWheel;

import info.cloneapp.mochat.in.goast.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppSelectFragment extends BasePackageFragment implements View.OnClickListener {
	
    /**
     * Process-wide caches shared by every instance: packages found blocked and packages found
     * acceptable, so each package is checked at most once per process.
     */
    private static HashMap skippedPackages = new HashMap();
    private static HashMap checkedPackages = new HashMap();
    private static final Set popularPackages = new PopularPackageSet();
    private static final Set excludedPackages = new ExcludedPackageSet();
	private Map groupedPackages;
	static final boolean DEBUG = DebugConfig.DEBUG_LOG;
	static final String TAG = AppSelectFragment.class.getSimpleName();
	TextView subtitleView;
	TextView titleView;
	List installedList = new ArrayList(0);
	HashMap packageIndex = new HashMap();
	/**
	 * Marks the position of the row between the two parts of installedList; packageInfoAt maps
	 * positions around it, and a removed hot item lowers it.
	 */
	int headerCount = 0;
	int hotCount = 0;
	ListView listView;
	BaseAdapter adapter = new AppListAdapter3(this);
	PackageManager packageManager;
	ViewGroup progressContainer;
	Activity activity;
	/**
	 * Holds popular packages that are enabled and not yet cloned, plus packages found blocked; the
	 * second pass of queryPackages leaves anything here out of further checks.
	 */
	ArrayList<PackageInfo> addedList = new ArrayList<PackageInfo>();
	private ArrayList list = new ArrayList();
	ArrayList hotList = new ArrayList();
	private CommonProgressWheel progressWheel;
	private volatile boolean loading = false;
	
    @Override
	public void onPackageChanged(String action, String packageName) {
        if (installedList == null || action == null || packageName == null) {
            return;
        }

        // On a system removal, the package is dropped in place from installedList, packageIndex,
        // hotList and addedList, headerCount and hotCount are adjusted, and the adapter is
        // refreshed; a package not in installedList changes nothing.
        if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
            PackageInfo info = null;
            for (Object object: installedList) {
                PackageInfo tmpInfo = (PackageInfo) object;
                if (TextUtils.equals(packageName, tmpInfo.packageName)) {
                    info = tmpInfo;
                    break;
                }
            }

            if (info != null) {
                installedList.remove(info);
                packageIndex.remove(info.packageName);
                // The loop breaks right after removing, so the list is not iterated again after it
                // has changed.
                for (Object item : hotList) {
                    if (((PackageItem) item).packageInfo == info) {
                        hotList.remove(item);
                        headerCount--;
                        break;
                    }
                }
                if (addedList.contains(info)) {
                    addedList.remove(info);
                    hotCount--;
                }
                adapter.notifyDataSetChanged();
            }
        }else if ("com.dralerio.doirplugin.PACKAGE_REMOVED".equals(action)) {
            synchronized (this) {
                hotList.clear();
                addedList.clear();
            }
            loadPackages();
            adapter.notifyDataSetChanged();
        }
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a package manager no view is created.
		packageManager = getActivity().getApplication().getPackageManager();
		if (packageManager == null) {
			if (DEBUG) {
				Log.e(TAG, "get pm failed!");
			}
			return null;
		}
		activity = getActivity();
		View view = inflater.inflate(getLayoutResId(), container, false);
		View headerView = inflater.inflate(R.layout.cc, null);

		titleView = (TextView) view.findViewById(R.id.jw);
		subtitleView = (TextView) headerView.findViewById(R.id.jg);
		listView = (ListView) view.findViewById(R.id.ju);
		listView.setVisibility(View.GONE);
		progressContainer = (ViewGroup) view.findViewById(R.id.jv);
		progressWheel = (CommonProgressWheel) progressContainer.findViewById(R.id.fx);
        progressWheel.setWheelColor(activity.getResources().getColor(R.color.ai));
		progressContainer.setVisibility(View.VISIBLE);
		// Loading starts before the adapter is attached; the list stays hidden until
		// ShowListRunnable shows it.
		loadPackages();
		// The header goes in before setAdapter, which older Android versions require.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void loadPackages() {
        progressContainer.setVisibility(View.VISIBLE);
        new AppLoaderThread(this).start();
	}

	/**
	 * When true, ShowListRunnable hides the subtitle even if there are header rows.
	 */
	boolean showEmpty = true;

	public void showList() {
		UiThread2.post2UI(new ShowListRunnable(this));
	}

	private int getLayoutResId() {
		int layoutId = R.layout.bt;

		return layoutId;
	}
	
	/**
	 * Synchronized on the fragment, so a reload from onPackageChanged cannot clear the lists while
	 * this runs. It returns the hot packages in config order and rebuilds hotList and addedList as
	 * side effects.
	 */
	final synchronized List queryPackages() {
		hotList.clear();
		addedList.clear();
		new ArrayList();
		List<PackageInfo> packageList = null;
		try {
			packageList = this.packageManager.getInstalledPackages(0);
		} catch (Throwable e) {
			// If the first query throws, this waits 200 ms and retries once through the
			// fragment's activity; a second failure propagates.
			SystemClock.sleep(200L);
			packageList = this.getActivity().getPackageManager().getInstalledPackages(0);
		}
		// A missing or unreadable config yields null, and then no package counts as hot.
		List specialPkg = readConfigList("buy.so");
		// The grouped clones are kept for addApp's group choice, and their package names form the
		// set of packages already cloned.
		Map appList = this.groupedPackages = UserPluginHelper.getInstalledPackagesByGroup(this.activity);
		Set libPkgList = new HashSet();
		for (Map.Entry entry : (Set<Map.Entry>) appList.entrySet()) {
			for (PluginInfo pkg : (Set<PluginInfo>) entry.getValue()) {
				libPkgList.add(pkg.packageName);
			}
		}

		ArrayList applist = new ArrayList(packageList.size());
		// First pass: popular packages that are enabled and not cloned go into addedList, so the
		// second pass skips them.
		for (PackageInfo pkg : packageList) {
			if ((popularPackages.contains(pkg.packageName))) {
				if ((libPkgList.contains(pkg.packageName)) || (!pkg.applicationInfo.enabled)) {
					continue;
				}
				addedList.add(pkg);
			}
		}
		for (PackageInfo pkg : packageList) {
			if (pkg == null || pkg.applicationInfo == null) {
				continue;
			}
			if (excludedPackages.contains(pkg.packageName)) {
				continue;
			}
			// A package in the config list goes to hotList whenever it is enabled, cloned or not;
			// example: with config [a, b], package b gets index 1.
			int index = this.indexInList(specialPkg, pkg.packageName);
			if (index != -1 && pkg.applicationInfo.enabled) {
				PackageItem item = new PackageItem();
				item.packageInfo = pkg;
				item.index = index;
				hotList.add(item);
				if (DEBUG) {
					Log.d(TAG, "addpkg hot_part " + pkg.packageName);
				}
			} else {
				if ((libPkgList.contains(pkg.packageName)) || (addedList.contains(pkg))
						|| (!pkg.applicationInfo.enabled)) {
					continue;
				}
				// Example: a package blocked on an earlier query is found in skippedPackages and
				// goes straight into addedList; one that passed before is in checkedPackages and
				// falls through untouched.
				Object value = skippedPackages.get(pkg.packageName);
				if (value != null) {
					addedList.add(pkg);
					if (DEBUG) {
						Log.d(TAG, "Package " + pkg.packageName + " isn't added");
					}
					continue;
				} else if (checkedPackages.get(pkg.packageName) == null) {
					boolean block = false;
					// Blocked when isGoogleOtherService holds, or when the package is not this app
					// and isUserApp holds; an unblocked package is only recorded in
					// checkedPackages.
					if ((PackageUtils.isGoogleOtherService(pkg))
							|| (!PackageUtils.isSelf(pkg, this.activity) && PackageUtils.isUserApp(pkg, this.activity))) {
						block = true;
					}
					if (!block) {
						checkedPackages.put(pkg.packageName, pkg.packageName);
						continue;
					} else {
						skippedPackages.put(pkg.packageName, pkg.packageName);
						addedList.add(pkg);
						if (DEBUG) {
							Log.d(TAG, "Package " + pkg.packageName + " isn't added");
						}
					}
				}
			}

		}

		// Lowest config position first.
		Collections.sort(hotList, new OrderComparator(this));

		for (PackageItem item : (ArrayList<PackageItem>) hotList) {
			applist.add(item.packageInfo);
		}

		return applist;
	}

	private boolean isWhitelisted(String packageName) {
		boolean result = false;
		List whiteList = WhiteListConfig.getInstance().getWhiteList();
		result = whiteList.contains(packageName);

		return result;
	}

	/**
	 * Returns null when no input file exists or reading fails; the error is printed, not thrown.
	 */
	private List readConfigList(String name) {
		List list = null;
		try {
			InputStream is = FileTimeUtils.openLatestInputFile(DockerApplication.getAppContext(), name);
			if (is != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(is);
				list = AppStateUtils.parseConfigFile(inputStreamReader);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Returns -1 for a null or empty list as well as for a name not in it.
	 */
	private int indexInList(List list, String name) {
		int index = -1;
		if (list != null && list.size() > 0) {
			index = list.indexOf(name);
		}
		return index;
	}

	static PackageInfo packageInfoAt(AppSelectFragment fragment, int position) {
		return fragment.packageInfoAt(position);
	}

	/**
	 * Example: with headerCount 3, positions 0 to 2 map to the same index, position 3 yields null,
	 * and position 5 maps to index 4, skipping the row at 3.
	 */
	private PackageInfo packageInfoAt(int paramInt) {
		PackageInfo localPackageInfo = null;
		if (this.headerCount == paramInt) {
		} else if (this.headerCount > paramInt) {
			localPackageInfo = (PackageInfo) this.installedList.get(paramInt);
		} else {
			localPackageInfo = (PackageInfo) this.installedList.get(paramInt - 1);
		}
		return localPackageInfo;
	}

	private void addApp(TextView itemView, AppInfo info) {
		if (DEBUG) {
			Log.d(TAG, "addpkg  add app " + info.label);
		}
		AnalyticsEvents.logEventReport("click_add_app", "appName", info.label,
				"pkg", info.packageInfo.packageName);
		EventReporter.mutipleGoInstallReport();
		// The row is disabled at once so a second tap on it does not start another add.
		itemView.setEnabled(false);
		Intent currIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("packageInfo", info.packageInfo);
		bundle.putString("appName", info.label);
		boolean isWhitelisted = isWhitelisted(info.packageInfo.packageName);
		// Only packages outside the whitelist get the installCloneApp flag.
		if (!isWhitelisted) {
			bundle.putBoolean("installCloneApp", true);
		}

		// Find the first group that does not already hold this package
		int i;
		// The loop also stops at the first group id with no entry. Example: groups 0 and 1 hold
		// the package and group 2 has no entry, so i ends at 2; if group 1 lacked it, i would be
		// 1. If all 100 ids hold it, group 0 is used.
		for (i = 0; i < 100; i++) {
			boolean isFind = false;
			if (!groupedPackages.containsKey(i)) {
				break;
			}
			Set set = (Set) groupedPackages.get(i);
			for (PluginInfo pkgInfo : (Set<PluginInfo>) set) {
				if (pkgInfo.packageName.equals(info.packageInfo.packageName)) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				break;
			}
		}
		if (i >= 100) {
			i = 0;
		}

		if (DEBUG)
			Log.i(TAG, "groupId ----> " + i);
		bundle.putInt("USER_ID", i);
		currIntent.putExtra("packageInfoBundle", bundle);
		// Result code 1 carries the bundle under packageInfoBundle; the activity must be an
		// AddAnimationActivity, or the cast below throws.
		activity.setResult(1, currIntent);
		((AddAnimationActivity) activity).showExitAnimation();
	}

	@Override
	public void onClick(View view) {
		Object info = view.getTag();
		// Only TextView rows tagged with AppInfo start an add; other clicks are ignored.
		if ((info instanceof AppInfo) && view instanceof TextView) {
			addApp((TextView) view, (AppInfo) info);
		}

	}

}
