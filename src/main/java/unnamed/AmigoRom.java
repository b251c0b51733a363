/*
 * Adapts the auth guide to one ROM family. init parses the ROM version from RomUtils3, seeds
 * stored per-auth statuses from CommonAuthTable.authCodeMap, and keeps the adapter only for major
 * version 3 with minor 0 or 5. The minor digit then steers startAuthGuide, which opens a settings
 * screen for an auth id and posts a tip key through AppConfig.uiProxy, and
 * isActivityJumpSupported, which checks whether such a screen resolves. queryAuthStatus refreshes
 * a few ids from the superclass and writes them back through RequestActivityPrefs. init must run
 * first, since startAuthGuide and isActivityJumpSupported read romMinor and the getters read
 * fields it sets.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Pair;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AmigoRom extends RomAdapter {

	private static final String tag = AppConfig.TAG;
	private String romName;
	private String romVersion;
	/**
	 * Starts true; init clears it for any version other than 3.0 or 3.5, and RomFactory then falls
	 * back to a common adapter.
	 */
	private boolean adapted = true;
	/**
	 * Stays -1 unless the version has a dot and at least two pieces; "3" and "3." both leave it at
	 * -1, because split drops the trailing empty piece.
	 */
	private int romMajor = -1;
	private int romMinor = -1;
	/**
	 * Stays -1 unless init matched version 3.0 (601) or 3.5 (602).
	 */
	private int reportHitCode = -1;

	public void init() {
		Pair romInfo = RomUtils3.getRomNameVersionPair();
		this.romName = ((String) romInfo.first);
		this.romVersion = ((String) romInfo.second);
		String[] versions;
		// Worked example: "3.5.1" splits to ["3","5","1"], giving major 3 and minor 5. Only the
		// first character of the second piece is kept, so "3.05" gives minor 0 and "3.52" gives
		// minor 5.
		if (this.romVersion.contains(".")) {
			versions = this.romVersion.split("\\.");
			if (versions.length >= 2) {
				this.romMajor = Integer.valueOf(versions[0]).intValue();
				this.romMinor = Integer
						.valueOf(versions[1].substring(0, 1))
						.intValue();
			}
		}
		if (AppConfig.DEBUG) {
			Logger2.logDebug(tag, "subver " + this.romMinor);
		}
		Set<Map.Entry<Integer, Integer>> set = CommonAuthTable.authCodeMap
				.entrySet();
		Iterator iterator = set.iterator();
		// Walks every entry of authCodeMap. The branch that runs once the iterator is exhausted
		// finishes init and returns.
		do {
			int i;
			if (!iterator.hasNext()) {
				// Runs after the loop, so the fixed first-run statuses overwrite whatever the loop
				// just stored for the same ids.
				applyFirstRunStatus();
				if (this.romMajor == 3) {
					if (this.romMinor == 0) {
						this.reportHitCode = 601;
					} else if (this.romMinor == 5) {
						this.reportHitCode = 602;
					} else {
						this.adapted = false;
					}
				} else {
					adapted = false;
				}

				return;
			}

			java.util.Map.Entry<Integer, Integer> entry = (java.util.Map.Entry<Integer, Integer>) iterator
					.next();
			i = entry.getKey().intValue();

			// Entries mapped to -1 are always stored as status 6, which startAuthGuide's default
			// branch then skips. Other entries get 3 only while still at the unset default 0, so a
			// status recorded earlier is kept.
			if (entry.getValue().intValue() != -1) {
				if (AuthGuidePrefs.getAuthStatus(i) == 0) {
					AuthGuidePrefs.setAuthStatus(i, 3);
				}

			} else {
				AuthGuidePrefs.setAuthStatus(i, 6);

			}

		} while (true);
	}

	private void applyFirstRunStatus() {
		// Only on the first run of a new version are these fixed statuses written; otherwise the
		// stored ones stay.
		if (AppConfig.isNewVersionFirstRun) {
			AuthGuidePrefs.setAuthStatus(1, 8);
			AuthGuidePrefs.setAuthStatus(2, 8);
			AuthGuidePrefs.setAuthStatus(3, 8);
			AuthGuidePrefs.setAuthStatus(4, 8);
			AuthGuidePrefs.setAuthStatus(9, 8);
			AuthGuidePrefs.setAuthStatus(12, 5);
			AuthGuidePrefs.setAuthStatus(13, 8);
			AuthGuidePrefs.setAuthStatus(14, 8);
			AuthGuidePrefs.setAuthStatus(15, 6);
			AuthGuidePrefs.setAuthStatus(16, 8);
			AuthGuidePrefs.setAuthStatus(17, 8);
			AuthGuidePrefs.setAuthStatus(18, 8);
			AuthGuidePrefs.setAuthStatus(19, 8);
			AuthGuidePrefs.setAuthStatus(20, 8);
			AuthGuidePrefs.setAuthStatus(21, 8);
			AuthGuidePrefs.setAuthStatus(22, 8);
			AuthGuidePrefs.setAuthStatus(23, 8);
			AuthGuidePrefs.setAuthStatus(28, 4);

		}
	}

	public boolean isAdapted() {
		return this.adapted;
	}

	/**
	 * Returns true when a screen or tip was started. Id 11 always returns false, and ids 12 and 28
	 * launch nothing unless romMinor is 0 or 5. Because done is set after each launch, an
	 * exception from startActivity is logged and leaves the result false.
	 */
	public boolean startAuthGuide(int paramInt) {
		boolean done = false;
		Logger2.logDebug(tag, "AmigoRom.startAuthGuide()");
		try {
			switch (paramInt) {
			case 24: {
				done = super.showFloatTip(paramInt, "authguide_float_tip_jinli_usage_operation1");
				break;
			}
			case 27: {
				done = super.showFloatTip(paramInt, "authguide_float_tip_jinli_notification");
				break;
			}
			case 12: {
				if (this.romMinor == 0) {
					startCleanWhiteListActivity(paramInt);
					done =true;
					break;
				}else if (this.romMinor == 5) {
					startCleanWhiteListActivity(paramInt);
					done =true;
				}

				break;
			}
			case 28: {
				if (this.romMinor == 0) {
					startInstalledAppDetails(paramInt,
							"authguide_float_tip_jinli_allow_notification_v0");
					done = true;
					break;
				}else if (this.romMinor == 5) {
					startInstalledAppDetails(paramInt,
							"authguide_float_tip_jinli_allow_notification_v5");
					done =true;
				}

				break;
			}
			case 43: {
				startMediatekPermission(paramInt,
						"authguide_float_tip_jinli_read_and_write_sdcard_auth");
				done = true;
				break;
			}
			case 44:{
				startMediatekPermission(paramInt,
						"authguide_float_tip_jinli_read_and_write_sdcard_auth");
				done = true;
				break;
			}
				
			case 11:
				break;
			// Any other id is skipped while its stored status is 6. Otherwise minor 0 opens the
			// settings permission detail and minor 5 the per-app permission screen, and the result
			// is true even when romMinor is neither, in which case nothing is launched.
			default:
				if (AuthGuidePrefs.getAuthStatus(paramInt) != 6) {
					if (this.romMinor == 0) {
						startPermissionDetail(paramInt);
						done = true;
						break;
					}else if (this.romMinor == 5) {
						startMediatekPermission(paramInt,
								"authguide_float_tip_jinli_normal_auth");
						done =true;
					}
					done = true;
				}

				break;
			}

		} catch (Exception e) {
			Logger2.logError(tag, e.getMessage(), e);

		}
		return done;
	}

	/**
	 * Ids missing from authCodeMap give false, and the two special ids defer to the superclass
	 * checks. The rest get an explicit component chosen by id and romMinor, and PackageManager
	 * decides whether it exists. Exceptions are swallowed and give false.
	 */
	public boolean isActivityJumpSupported(int authid) {
		boolean bool = false;
		try {
			if (CommonAuthTable.authCodeMap.containsKey(Integer
					.valueOf(authid))) {
				PackageManager pm = AppConfig.context.getPackageManager();
				Intent intent = new Intent();
				
				if (authid == AUTH_USAGE_ACCESS) {
					bool = super.usageAccessJumpSupported();
					return bool;
				} else if (authid == AUTH_NOTIFICATION_LISTENER) {
					bool = super.noticationListenerJumpSupported();
					return bool;
				} else if (authid == 12) {
					if (this.romMinor == 0 || this.romMinor == 5)
					intent.setClassName("com.gionee.softmanager",
							"com.gionee.softmanager.oneclean.WhiteListMrgActivity");
					  } else if (authid == 28) {
					if (this.romMinor == 0 || this.romMinor == 5)
					intent.setClassName("com.android.settings",
							"com.android.settings.applications.InstalledAppDetails");
					  } else if ((CommonAuthTable.authCodeMap.containsKey(authid))
							  && (AuthGuidePrefs.getAuthStatus(authid) != 6)) {
					if (this.romMinor == 0)
					intent.setClassName("com.android.settings","com.android.settings.permission.PermissionAppDetail");
					else if (this.romMinor == 5)
					intent.setClassName("com.mediatek.security","com.mediatek.security.ui.AppToPermissionActivity");
					  }
				// resolveActivity returns null when no installed activity matches the component,
				// so false here means the screen is absent on this device.
				ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
				if (resolveInfo != null) {
					bool = true;
				}
				return bool;
			}
		} catch (Exception e) {
			if (AppConfig.DEBUG) {
				Logger2.logError(tag, e.getMessage(), e);
			}
		}
		return bool;
	}

	public boolean isAuthCodeRequestSupported(int paramInt) {
		// Only ids 66 and 71 qualify; queryAuthStatus also re-queries these two from the
		// superclass.
		if ((paramInt == 66) || (paramInt == 71))
			return true;
		return false;
	}

	private void startCleanWhiteListActivity(int paramInt) {
		Intent localIntent = new Intent();
		// startActivity requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity; the
		// three launchers below set it for the same reason.
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.setClassName("com.gionee.softmanager",
				"com.gionee.softmanager.oneclean.WhiteListMrgActivity");
		AppConfig.context.startActivity(localIntent);
		// Runs only after startActivity returned, so a launch that throws posts no tip.
		AppConfig.uiProxy.onUIJump(2, paramInt,
				"authguide_float_tip_jinli_clean_white_list");
	}

	private void startPermissionDetail(int paramInt) {
		Intent localIntent = new Intent();
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.setClassName("com.android.settings",
				"com.android.settings.permission.PermissionAppDetail");
		localIntent.putExtra("packagename", AppConfig.PACKAGENAME);
		localIntent.putExtra("title", AppConfig.LABEL);
		localIntent.putExtra("from_myself", true);
		AppConfig.context.startActivity(localIntent);
		AppConfig.uiProxy.onUIJump(2, paramInt,
				"authguide_float_tip_jinli_normal_auth");
	}

	private void startMediatekPermission(int paramInt, String paramString) {
		Intent localIntent = new Intent();
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.setClassName("com.mediatek.security",
				"com.mediatek.security.ui.AppToPermissionActivity");
		localIntent.putExtra("pkgName", AppConfig.PACKAGENAME);
		AppConfig.context.startActivity(localIntent);
		AppConfig.uiProxy.onUIJump(2, paramInt, paramString);
	}

	private void startInstalledAppDetails(int paramInt, String paramString) {
		Intent localIntent = new Intent();
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.setClassName("com.android.settings",
				"com.android.settings.applications.InstalledAppDetails");
		localIntent.putExtra("package", AppConfig.PACKAGENAME);
		AppConfig.context.startActivity(localIntent);
		AppConfig.uiProxy.onUIJump(2, paramInt, paramString);
	}

	/**
	 * Returns the stored status with two exceptions. Ids 43 and 44 are re-queried from the
	 * superclass and the result is written under both storage ids. Ids 24, 27, 66 and 71 are
	 * re-queried and written under their own id, which also stamps their last-change times.
	 */
	public int queryAuthStatus(int paramInt) {
		int status = AuthGuidePrefs.getAuthStatus(paramInt);
		if ((paramInt == 44) || (paramInt == 43)){
			status = super.querySpecialAuthStatus(paramInt);
			RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(
					AUTH_READ_STORAGE, status);
			RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(
					AUTH_WRITE_STORAGE, status);
		} else if ((paramInt == 24) || (paramInt == 27)
				|| (paramInt == 66) || (paramInt == 71)) {
			status = super.querySpecialAuthStatus(paramInt);
			RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(
					paramInt, status);
		}
		return status;
	}

	public void processAuthAsRoot() {
	}

	public String getName() {
		return this.romName;
	}

	public String getVersion() {
		return this.romVersion;
	}

	public int getReportHitCode() {
		return this.reportHitCode;
	}

}
