/*
 * Adapts the authorization guide to Samsung devices by reading the installed versions of the
 * system settings app and of a Samsung device manager package, then deciding from them whether the
 * device is supported. init must run first: it fills the version and package fields that
 * startAuthGuide, isActivityJumpSupported, getVersion and getReportHitCode branch on, and it seeds
 * stored auth statuses through AuthGuidePrefs. startAuthGuide then either shows a floating tip or
 * launches a settings screen and reports the jump through AppConfig.uiProxy. queryAuthStatus
 * refreshes statuses that the base class can query live. managerAppAdapted is static, so its value
 * is shared by every instance.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SamsungRomAdapter extends RomAdapter {

	private static final String logTag = AppConfig.TAG;
	/**
	 * Starts as true, so isAdapted reports true until init has decided otherwise.
	 */
	private boolean adapted = true;
	/**
	 * Holds the settings app versionName, which init cuts to major.minor; it stays empty if the
	 * package lookup fails.
	 */
	private String settingsVersion = "";
	/**
	 * Holds the manager app versionName, which init cuts to its major part only, e.g. 16.2.03
	 * becomes 16.
	 */
	private String managerVersion = "";
	private Boolean settingsAppAdapted = false;
	/**
	 * Name of the first matching Samsung manager package found by loadPackageVersions, or empty
	 * when neither is installed.
	 */
	private String managerPackage = "";
	/**
	 * Static and only ever set to true, so once one init call sets it, later instances see true as
	 * well.
	 */
	static Boolean managerAppAdapted = false;

	@Override
	public void init() {
		loadPackageVersions();
		String[] managerVerSub = managerVersion.split("\\."); 
		String[] settingsVerSub = settingsVersion.split("\\.");
		// The manager version keeps only its major number because the checks below compare it to
		// 5, 16 or 1; a single-part version such as 5 splits into one element and is kept as is.
		if (managerVerSub.length >= 2) {
			managerVersion = managerVerSub[0];
		}
		if (settingsVerSub.length >= 2) {
			// keep only major.minor, e.g. 5.1.2 -> 5.1
			settingsVersion = settingsVerSub[0] + "." + settingsVerSub[1];
		}

		// Only settings versions 5.1 and 6.0 have a known permission screen in
		// startNormalAuthGuide.
		if ("5.1".equals(settingsVersion) || "6.0".equals(settingsVersion)) {
			settingsAppAdapted = true;
		}

		// The global manager package is accepted at major version 5 or 16, and the sm_cn package
		// only at major version 1.
		Boolean sm5Condition = "com.samsung.android.sm".equals(managerPackage)&&("5".equals(managerVersion) || "16".equals(managerVersion));
		Boolean sm6Condition =  "com.samsung.android.sm_cn".equals(managerPackage)&&"1".equals(managerVersion);
		if (sm5Condition || sm6Condition) {
			managerAppAdapted = true;
		}

		// Either app being supported is enough; otherwise adapted is set false and no statuses are
		// seeded.
		if (settingsAppAdapted || managerAppAdapted) {
			adapted = true;
			// init default auth status
			Iterator iter = SamsungAuthCodes.authCodeMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				int key = (int) entry.getKey();
				int val = (int) entry.getValue();
				// Codes mapped to -1 are forced to status 6 on every init, while other codes get
				// status 3 only if their stored status is still 0, so statuses recorded since then
				// are kept.
				if (val == -1) {
					AuthGuidePrefs.setAuthStatus(key, 6);
				} else {
					if (AuthGuidePrefs.getAuthStatus(key) == 0) {
						AuthGuidePrefs.setAuthStatus(key, 3);
					}
				}
			}
			//首次运行处理
			initFirstRunAuthStatus();
		} else {
			adapted = false;
		}

		if (AppConfig.DEBUG) {
			Logger2.logDebug(logTag, "managerAppAdapted:" + managerAppAdapted + " settingsAppAdapted:" + settingsAppAdapted + " isAdapted:" + adapted);
			Logger2.logDebug(logTag, "managerAppVersion:" + managerVersion + " settingsAppVersion:" + settingsVersion);
		}
	}

	/**
	 * 初始化首次运行的授权状态
	 */
	private void initFirstRunAuthStatus() {
		// Runs after the seeding loop in init, so on the first run of a new version these fixed
		// statuses overwrite what the loop wrote; code 11 is only touched when the manager app is
		// supported.
		if (AppConfig.isNewVersionFirstRun) {
			AuthGuidePrefs.setAuthStatus(1, 4);
			AuthGuidePrefs.setAuthStatus(2, 4);
			AuthGuidePrefs.setAuthStatus(3, 4);
			AuthGuidePrefs.setAuthStatus(4, 4);
			AuthGuidePrefs.setAuthStatus(9, 4);
			if (managerAppAdapted) {
				AuthGuidePrefs.setAuthStatus(11, 5);
			}
			AuthGuidePrefs.setAuthStatus(13, 4);
			AuthGuidePrefs.setAuthStatus(14, 4);
			AuthGuidePrefs.setAuthStatus(15, 4);
			AuthGuidePrefs.setAuthStatus(16, 4);
			AuthGuidePrefs.setAuthStatus(17, 4);
			AuthGuidePrefs.setAuthStatus(18, 4);
			AuthGuidePrefs.setAuthStatus(19, 4);
			AuthGuidePrefs.setAuthStatus(20, 4);
			AuthGuidePrefs.setAuthStatus(23, 4);
			AuthGuidePrefs.setAuthStatus(28, 4);
		}
	}

	@Override
	public boolean isAdapted() {
		return adapted;
	}

	/**
	 * Returns whether a cover is shown: floating-tip codes return showFloatTip's result, screen
	 * jumps return true even when the helper launched nothing, and any exception, such as a screen
	 * that cannot be started, yields false.
	 */
	@Override
	public boolean startAuthGuide(int authCode) {
		Logger2.logDebug(logTag, "LetvRom.startAuthGuide()");
		boolean isCoverShown = true;

		try {

			switch (authCode) {
				case 27:
					isCoverShown = super.showFloatTip(authCode, "authguide_float_tip_samsung_notification");
					break;
				case 24:
					isCoverShown = super.showFloatTip(authCode, "authguide_float_tip_samsung_data_useable");
					break;
				case 11:
					startAutostartGuide(authCode);
					break;
				case 28:
					startNotificationGuide(authCode);
					break;
				case 43:
					openAllowNotificationSettings(authCode);
					break;
				case 44:
					openAllowNotificationSettings(authCode);
					break;
				// Codes without a dedicated branch open the settings permission screen unless
				// their stored status is 6, in which case nothing is launched and false is
				// returned.
				default: {
					if (AuthGuidePrefs.getAuthStatus(authCode) != 6) {
						startNormalAuthGuide(authCode);
					} else {
						return false;
					}
					break;
				}
			}

		} catch (Exception e) {
			Logger2.logError(logTag, e.getMessage(), e);
			return false;
		}

		return isCoverShown;
	}

	/**
	 * Answers by building the intent startAuthGuide would fire and asking PackageManager whether
	 * an activity resolves for it; codes absent from SamsungAuthCodes.authCodeMap, and any
	 * exception, give false.
	 */
	@Override
	public boolean isActivityJumpSupported(int auth_code) {

		try {

			if (SamsungAuthCodes.authCodeMap.containsKey(auth_code)) {
				PackageManager packageManager = AppConfig.context.getPackageManager();
				Intent intent = new Intent();

				// Mirrors startAutostartGuide: the sm_cn version 1 screen, otherwise the global
				// manager dashboard.
				if (auth_code == 11) {
					if ("com.samsung.android.sm_cn".equals(managerPackage) && "1".equals(managerVersion)) {
						intent.setClassName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
					} else {
						intent.setClassName("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
					}
				} else if (auth_code == AUTH_USAGE_ACCESS) {
					return super.usageAccessJumpSupported();
				} else if (auth_code == AUTH_NOTIFICATION_LISTENER) {
					return super.noticationListenerJumpSupported();
				} else if (auth_code == 28) {
					intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
				} else if (auth_code == AUTH_READ_STORAGE) {
					// Runtime storage permissions exist only from Android M, so below it these
					// codes report no jump.
					if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
						return false;
					}
					intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
				} else if (auth_code == AUTH_WRITE_STORAGE) {
					if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
						return false;
					}
					intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
				} else if (SamsungAuthCodes.authCodeMap.containsKey(auth_code)) {
					int authStatus = AuthGuidePrefs.getAuthStatus(auth_code);
					if (authStatus != 6) {
						// The target follows startNormalAuthGuide: app details on settings 6.0,
						// the capability manager list on 5.1.
						if (settingsAppAdapted) {
							if (settingsVersion.equals("6.0")) {
								intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
							} else {
								intent.setClassName("com.sec.android.app.capabilitymanager", "com.sec.android.app.cm.ui.CMApplicationListActivity");
							}
						}
					}
				}

				if (packageManager.resolveActivity(intent, 0) != null) {
					return true;
				}
			}

		} catch (Exception e) {
			if (AppConfig.DEBUG) Logger2.logError(AppConfig.TAG, e.getMessage(), e);
		}

		return false;
	}

	/**
	 * Does nothing unless the manager app was found supported; the tip key passed to onUIJump
	 * matches the screen chosen.
	 */
	private void startAutostartGuide(int authCode) {
		String tip = "";

		if (managerAppAdapted) {
			Intent authIntent = new Intent();
			authIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if ("com.samsung.android.sm_cn".equals(managerPackage) && "1".equals(managerVersion)) {
				authIntent.setClassName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
				tip = "authguide_float_tip_samsung_autostart_sm_cn_v1";
			} else {
				authIntent.setClassName("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
				tip = "authguide_float_tip_samsung_autostart_sm_v16";
			}
			AppConfig.context.startActivity(authIntent);
			AppConfig.uiProxy.onUIJump(2, authCode, tip);
		}
	}

	private void startNotificationGuide(int authCode) {
		String tip = "";

		Intent authIntent = new Intent();
		authIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		authIntent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
		authIntent.putExtra("package", AppConfig.PACKAGENAME);
		AppConfig.context.startActivity(authIntent);
		tip = "authguide_float_tip_samsung_allow_notification2";
		AppConfig.uiProxy.onUIJump(2, authCode, tip);

	}

	/**
	 * Launches nothing when the settings version was neither 5.1 nor 6.0, and startAuthGuide still
	 * returns true in that case.
	 */
	private void startNormalAuthGuide(int authCode) {
		String tip = "";

		if (settingsAppAdapted) {
			Intent authIntent = new Intent();
			authIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (settingsVersion.equals("6.0")) {
				authIntent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
				authIntent.putExtra("package", AppConfig.PACKAGENAME);
				tip = "authguide_float_tip_samsung_normal_auth_v6";
			} else {
				authIntent.setClassName("com.sec.android.app.capabilitymanager", "com.sec.android.app.cm.ui.CMApplicationListActivity");
				tip = "authguide_float_tip_samsung_normal_auth_v5";
			}
			AppConfig.context.startActivity(authIntent);
			AppConfig.uiProxy.onUIJump(2, authCode, tip);
		}
	}

	/**
	 * Opens this app's details page in settings, the same screen for codes 43 and 44, with a fixed
	 * storage tip.
	 */
	private void openAllowNotificationSettings(int uiStatus ) {
		Logger2.logDebug(logTag, "openAllowNotification()");
		Intent intent = new Intent();
		intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
		intent.putExtra("package", AppConfig.PACKAGENAME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppConfig.context.startActivity(intent);
		AppConfig.uiProxy.onUIJump(2, uiStatus, "authguide_float_tip_samsung_read_and_write_sdcard_auth");
	}

	/**
	 * Starts from the stored status and replaces it with a live query from the base class when one
	 * applies, persisting the fresh value through RequestActivityPrefs.
	 */
	@Override
	public int queryAuthStatus(int authCode) {
		int authStatus = AuthGuidePrefs.getAuthStatus(authCode);

		// From Android M on, any code with a runtime permission in codePermMap is queried live,
		// and this branch takes precedence over the storage branch below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !TextUtils.isEmpty(RomAdapter.codePermMap.get(authCode))) {
			authStatus = super.querySpecialAuthStatus(authCode);
			RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
		} else if (authCode == AUTH_WRITE_STORAGE || authCode == AUTH_READ_STORAGE) {
			// Read and write storage share one result, so both codes are updated together.
			authStatus=super.querySpecialAuthStatus(authCode);
			RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_READ_STORAGE, authStatus);
			RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_WRITE_STORAGE, authStatus);
		} else if (authCode == AUTH_USAGE_ACCESS || authCode == AUTH_NOTIFICATION_LISTENER) {
			authStatus=super.querySpecialAuthStatus(authCode);
			RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode,authStatus);
		}

		return authStatus;
	}

	@Override
	public boolean isAuthCodeRequestSupported(int authCode) {
		return true;
	}

	/**
	 * Fills settingsVersion and the manager package and version for init. Any exception is logged
	 * and leaves the remaining fields unchanged, so a missing settings package also skips the
	 * manager search.
	 */
	private void loadPackageVersions() {
		try {
			PackageManager pm = AppConfig.context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo("com.android.settings", 0);
			settingsVersion = packageInfo.versionName;
			if (AppConfig.DEBUG) Logger2.logDebug(logTag, "settings version:" + packageInfo.versionName);

			List<PackageInfo> pkgInfos = pm.getInstalledPackages(0);
			if (pkgInfos != null) {
				// Stops at the first installed package that matches either manager name, in the
				// order getInstalledPackages returns them.
				for (int i = 0; i < pkgInfos.size(); i++) {
					String packageName = pkgInfos.get(i).packageName;
					Boolean equalPkg = false;
					if ("com.samsung.android.sm".equals(packageName)) {
						equalPkg = true;
						managerPackage = "com.samsung.android.sm";
					} else if ("com.samsung.android.sm_cn".equals(packageName)) {
						equalPkg = true;
						managerPackage = "com.samsung.android.sm_cn";
					}


					if (equalPkg) {
						PackageInfo pkgInfo = pm.getPackageInfo(managerPackage, 0);
						managerVersion = pkgInfo.versionName;
						if (AppConfig.DEBUG) Logger2.logDebug(logTag, "installer version:" + pkgInfo.versionName);
						break;
					}
				}
			}
		} catch (Exception e) {
			Logger2.logError(logTag, e.getMessage(), e);
		}
	}

	@Override
	public void processAuthAsRoot() {

	}

	@Override
	public String getName() {
		return "samsung";
	}

	@Override
	public String getVersion() {
		return settingsVersion;
	}

	/**
	 * Maps settings 5.1 to 801 and 6.0 to 802; any other version, including an empty one, gives 0.
	 */
	@Override
	public int getReportHitCode() {
		if ("5.1".equals(settingsVersion)) {
			return 801;
		} else if ("6.0".equals(settingsVersion)) {
			return 802;
		} else {
			return 0;
		}
	}
}
