/*
 * Adapts the authorization guide to vivo devices, keyed on the first three characters of the ROM
 * version from RomUtils3. init must run first: it sets romVersion, decides adapted for versions
 * 2.5, 2.6, 3.0 and 3.1, seeds stored statuses and picks the report code. startAuthGuide and
 * isActivityJumpSupported branch on romVersion to choose between the iqoo security screens, the
 * power manager screen and the settings app details page. queryAuthStatus turns the state
 * VivoAuthCodes reports into a stored auth status. romVersion is static, so every instance shares
 * the last value set.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Iterator;
import java.util.Map;

public class VivoRomAdapter extends RomAdapter {

	/**
	 * Starts as true and is only cleared by init, so isAdapted reports true before init runs.
	 */
	private boolean adapted =true;
	private String romName;
	private String romFullVersion;
	/**
	 * Static and shared; it stays empty until init finds a full version of at least three
	 * characters.
	 */
	static String romVersion="";
	/**
	 * Stays 0 unless init reaches a supported version.
	 */
	private int reportHitCode = 0;

	@Override
	public void init() {
		Pair<String,String> pair= RomUtils3.getRomNameVersionPair();
		romName=pair.first;
		romFullVersion =pair.second;
		try{

			// A missing version or one shorter than three characters skips this block, leaving
			// adapted false and reportHitCode 0.
			if(!TextUtils.isEmpty(romFullVersion)&& romFullVersion.length()>=3){
				// Keeps the leading three characters as major.minor, e.g. 3.1.2 becomes 3.1.
				romVersion=romFullVersion.substring(0,3);
				if (AppConfig.DEBUG) {
					Logger2.logDebug(AppConfig.TAG, "romVersion:"+romVersion);
				}
				if ("2.5".equals(romVersion) || "2.6".equals(romVersion) || "3.0".equals(romVersion)
						|| "3.1".equals(romVersion)) {
					Logger2.logDebug(AppConfig.TAG, "VIVO Rom version == 2.5 or 2.6 or 3.0 or 3.1");

					// init auth status
					Iterator iter = VivoAuthCodes.authCodeMap.entrySet().iterator();
					// Codes mapped to -1 are set to status 6 on every init; the others get status
					// 3 only while their stored status is still 0.
					while (iter.hasNext()) {
						Map.Entry entry = (Map.Entry) iter.next();
						int key = (int) entry.getKey();
						int val = (int) entry.getValue();
						if (val == -1) {
							AuthGuidePrefs.setAuthStatus(key, 6);
						} else {
							if (AuthGuidePrefs.getAuthStatus(key) == 0) {
								AuthGuidePrefs.setAuthStatus(key, 3);
							}
						}
					}

					// Runs after the loop, so on a first run its fixed statuses for codes 11, 5
					// and 28 override what the loop set.
					initDefaultAuthStatus();
					// Versions 2.5, 2.6, 3.0 and 3.1 map to report codes 301 to 304 in that order.
					if ("2.5".equals(romVersion)) {
						reportHitCode = 301;
					} else if ("2.6".equals(romVersion)) {
						reportHitCode = 302;
					} else if ("3.0".equals(romVersion)) {
						reportHitCode = 303;
					} else if ("3.1".equals(romVersion)) {
						reportHitCode = 304;
					}

				} else {
					adapted=false;
				}
			} else {
				adapted=false;
			}
		}catch(Exception e){
			// An exception anywhere in the block, including during seeding, marks the ROM
			// unadapted while keeping any romVersion and reportHitCode already set.
			Logger2.logError(AppConfig.TAG, e.getMessage(),e);
			adapted=false;
		}
		
	}
	

	/**
	 * Applies only on the first run of a new app version; the log strings label status 5 as
	 * might-off and status 6 as unadapted. Codes 11 and 5 get 5 on 3.0 and 3.1 and 6 otherwise,
	 * and code 28 gets 5 in both cases.
	 */
	private void initDefaultAuthStatus() {
		if(AppConfig.isNewVersionFirstRun){
			if ("3.0".equals(romVersion) || "3.1".equals(romVersion)) {
				Logger2.logDebug(AppConfig.TAG, "initDefaultAuthStatus：AUTH_STATUS_MIGHT_OFF");
				AuthGuidePrefs.setAuthStatus(11, 5);
				AuthGuidePrefs.setAuthStatus(5, 5);
			} else {
				Logger2.logDebug(AppConfig.TAG, "initDefaultAuthStatus：AUTH_STATUS_UNADAPTED");
				AuthGuidePrefs.setAuthStatus(11, 6);
				AuthGuidePrefs.setAuthStatus(5, 6);
			}
			AuthGuidePrefs.setAuthStatus(28, 5);
		}
	}

	@Override
	public boolean isAdapted() {
		return adapted;
	}

	
	private void openBackgroundHighConsumption2(int uiStatus){
		Logger2.logDebug(AppConfig.TAG, "openBackgroundHighConsumption()");
		Intent intent = new Intent();
		intent.setClassName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppConfig.context.startActivity(intent);
		AppConfig.uiProxy.onUIJump(2, uiStatus, "authguide_float_tip_vivo_background");
	}


	/**
	 * Opens this app's details page in settings; used for code 28 on every version that has a tip
	 * for it.
	 */
	private void openAppDetailsGuide(int authCode,String tip) {
		    Intent intent = new Intent();
			intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("package", AppConfig.PACKAGENAME);
			AppConfig.context.startActivity(intent);
			AppConfig.uiProxy.onUIJump(2, authCode, tip);
	}


	/**
	 * Opens the iqoo security permission detail screen for this app, passing its package name and
	 * label as extras.
	 */
	private void openNormalAuthSettings(int uiStatus,String tip) {
		Logger2.logDebug(AppConfig.TAG, "openNormalAuthSetting()");
		Intent intent = new Intent();
		intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
		intent.putExtra("packagename", AppConfig.PACKAGENAME);
		intent.putExtra("title", AppConfig.LABEL);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppConfig.context.startActivity(intent);
		AppConfig.uiProxy.onUIJump(2, uiStatus, tip);
	}

	/**
	 * Opens the iqoo security main screen, which startAuthGuide uses on 3.1 for codes 11 and 5.
	 */
	private void openSecureMainGuide(int uiStatus,String tip) {
		Logger2.logDebug(AppConfig.TAG, "openSecureMainActivity()");
		Intent intent = new Intent();
		intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppConfig.context.startActivity(intent);
		AppConfig.uiProxy.onUIJump(2, uiStatus, tip);
	}
	
	/**
	 * Returns false for unsupported cases and exceptions, showFloatTip's result for codes 24 and
	 * 27, and true after any other branch, even one that launched nothing.
	 */
	@Override
	public boolean startAuthGuide(int authCode) {
		boolean isCoverShown = true;
		Logger2.logDebug(AppConfig.TAG, "VIVORom.startAuthGuide()");
		try{
			String tip="";

			switch (authCode){
				// Autostart and code 5 have screens only on 3.0 and 3.1; other versions return
				// false without launching.
				case 11:
					if ("3.0".equals(romVersion)) {
						tip = "authguide_float_tip_vivo_autostart";
						openNormalAuthSettings(authCode, tip);
					} else if ("3.1".equals(romVersion)) {
						tip = "authguide_float_tip_vivo_autostart_v31";
						openSecureMainGuide(authCode, tip);
					} else {
						 return false;
					}
					break;
				case 12:
					openBackgroundHighConsumption2(authCode);
					break;
				case 24:
					isCoverShown=super.showFloatTip(authCode, "authguide_float_tip_vivo_usage");
					break;
				case 27:
					isCoverShown=super.showFloatTip(authCode, "authguide_float_tip_vivo_notification");
					break;
				case 5:
					if ("3.0".equals(romVersion)) {
						tip = "authguide_float_tip_vivo_float_windows";
						openNormalAuthSettings(authCode, tip);
					} else if ("3.1".equals(romVersion)) {
						tip = "authguide_float_tip_vivo_float_windows_v31";
						openSecureMainGuide(authCode, tip);
					} else {
						return false;
					}
					break;
				// Codes 43 and 44 have no guide on this ROM.
				case 43:
				case 44:
					return false;
				// On a version outside 2.5, 2.6, 3.0 and 3.1 nothing is launched, yet true is
				// returned.
				case 28:
					if ("2.5".equals(romVersion) || "2.6".equals(romVersion)||"3.1".equals(romVersion)) {
						tip = "authguide_float_tip_vivo_allow_notification_V2";
						openAppDetailsGuide(authCode, tip);
					} else if ("3.0".equals(romVersion)) {
						tip = "authguide_float_tip_vivo_allow_notification_V3";
						openAppDetailsGuide(authCode, tip);
					}
					break;

				default:

					// A stored status of 6 ends the guide with false; otherwise the permission
					// detail screen opens with a tip chosen by version.
					if (AuthGuidePrefs.getAuthStatus(authCode) != 6) {
						if ("2.5".equals(romVersion) || "2.6".equals(romVersion)||"3.1".equals(romVersion)) {
							tip = "authguide_float_tip_vivo_normal_auth_v2";
							openNormalAuthSettings(authCode, tip);
						} else if ("3.0".equals(romVersion)) {
							tip = "authguide_float_tip_vivo_normal_auth_v3";
							openNormalAuthSettings(authCode,tip);
						}
					} else {
						return false;
					}
					break;
			}
			
		}catch(Exception e){
            Logger2.logError(AppConfig.TAG, e.getMessage(),e);
            return false;
		}
		
		return isCoverShown;
	}



	/**
	 * Builds an intent for the code and reports whether PackageManager resolves an activity for
	 * it; exceptions give false.
	 */
	@Override
	public boolean isActivityJumpSupported(int authCode) {
		
		try{
			PackageManager packageManager= AppConfig.context.getPackageManager();
			Intent intent=new Intent();
			// For codes 11 and 5 a target is set only on 3.0 and 3.1, matching startAuthGuide.
			if (authCode == 11) {
				if ("3.0".equals(romVersion)) {
			        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
				} else if ("3.1".equals(romVersion)) {
					intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
				}

			} else if (authCode == 5) {
				if ("3.0".equals(romVersion)) {
			        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
				} else if ("3.1".equals(romVersion)) {
					intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
				}

			} else if (authCode == 12) {
				intent.setClassName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
			} else if (authCode == AUTH_USAGE_ACCESS) {
				return super.usageAccessJumpSupported();
			} else if (authCode == AUTH_NOTIFICATION_LISTENER) {
				return super.noticationListenerJumpSupported();
			} else if (authCode == 28) {
				intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
			} else if (VivoAuthCodes.authCodeMap.containsKey(authCode)) {
				int authStatus = AuthGuidePrefs.getAuthStatus(authCode);
				if (authStatus != 6) {
					intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
				}
			}
			
			if(packageManager.resolveActivity(intent, 0)!=null){
				return true;
			}
		}catch(Exception e){
			if (AppConfig.DEBUG) Logger2.logError(AppConfig.TAG, e.getMessage(),e);
		}
		
		return false;
		
	}

	/**
	 * Returns the stored status for codes it does not query; for the rest it derives a fresh
	 * status and persists it through RequestActivityPrefs before returning it.
	 */
	@Override
	public int queryAuthStatus(int authCode) {
		int authStatus = AuthGuidePrefs.getAuthStatus(authCode);
		
		if (authCode == 11) {
			// Outside 2.5 and 2.6 autostart keeps its stored status; on those two versions it is
			// fixed at 6 and persisted.
			if(!"2.5".equals(romVersion)&&!"2.6".equals(romVersion)){
				return authStatus;
			}
			Logger2.logDebug(AppConfig.TAG, "queryAuthStatus AUTH_CODE_AUTOSTART：AUTH_STATUS_UNADAPTED");
			RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(11, 6);
			return 6;
		} else if(authCode ==5) {
			if ("2.5".equals(romVersion) || "2.6".equals(romVersion)) {
				Logger2.logDebug(AppConfig.TAG, "queryAuthStatus AUTH_CODE_FLOAT_WINDOW：AUTH_STATUS_UNADAPTED");
				authStatus = 6;
			} else if ("3.0".equals(romVersion) || "3.1".equals(romVersion)) {
				// On 3.0 and 3.1 the live floating-window state is used; on any other version
				// outside 2.5 and 2.6 the stored status is persisted unchanged.
				authStatus = VivoAuthCodes.queryFloatWindowStatus();
			}
			RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(5, authStatus);
			return authStatus;
		} else if (authCode == 28 || authCode == 12 || authCode == 25 || authCode == 7 || authCode == 8
				|| authCode == 10) {
			// These codes return the stored status as is, without a query or a write.
			return authStatus;
		} else if (authCode == AUTH_USAGE_ACCESS || authCode == AUTH_NOTIFICATION_LISTENER
				|| authCode == AUTH_SYSTEM_ALERT|| authCode == AUTH_WRITE_SETTINGS) {
			authStatus = super.querySpecialAuthStatus(authCode);
		} else if (authCode == AUTH_READ_STORAGE || authCode == AUTH_WRITE_STORAGE) {
			// Read and write storage share one result, so both codes are persisted together.
			authStatus = super.querySpecialAuthStatus(authCode);
			RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_READ_STORAGE, authStatus);
			RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(AUTH_WRITE_STORAGE, authStatus);
		} else {
			// map the permission state reported by the ROM to an auth status
			int vivoAuthStatus = VivoAuthCodes.getPermissionState(authCode);
			// On 3.0 and 3.1, states 0 and 1 give status 1, 2 gives 2 and 3 gives 8, so a reported
			// 3 is stored as 8; any unmatched state keeps the stored status.
			if ("3.0".equals(romVersion) || "3.1".equals(romVersion)) {
				if (vivoAuthStatus == 1 || vivoAuthStatus == 0) {
					authStatus = 1;
				} else if (vivoAuthStatus == 2) {
					authStatus = 2;
				} else if (vivoAuthStatus == 3) {
					authStatus = 8;
				}
			} else {
				// On other versions state 0 gives 1, -1 gives 2, 4 gives 5 and 1 gives 8, so a
				// reported -1 is stored as 2.
				if (vivoAuthStatus == 0) {
					authStatus = 1;
				} else if (vivoAuthStatus == -1) {
					authStatus = 2;
				} else if (vivoAuthStatus == 4 || vivoAuthStatus == 0) {
					authStatus = 5;
				} else if (vivoAuthStatus == 1) {
					authStatus = 8;
				}
			}
		}

		// Persists the result for every branch that reaches this point, including the special
		// codes queried above.
		RequestActivityPrefs.updateAuthStatusAndUpdateRelatedParams(authCode, authStatus);
		return authStatus;
	}

	/**
	 * Only the system alert and write settings codes can be requested on this ROM.
	 */
	@Override
	public boolean isAuthCodeRequestSupported(int authCode) {
		if (authCode == AUTH_SYSTEM_ALERT|| authCode == AUTH_WRITE_SETTINGS) {
			return true;
		}

		return false;
	}

	@Override
	public void processAuthAsRoot() {

	}


	@Override
	public String getName() {
		return romName;
	}


	/**
	 * Returns the full version, not the three-character romVersion.
	 */
	@Override
	public String getVersion() {
		return romFullVersion;
	}


	@Override
	public int getReportHitCode() {
		return reportHitCode;
	}
}
