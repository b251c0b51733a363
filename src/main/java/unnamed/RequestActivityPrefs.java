/*
 * Tracks whether the permission-request activity is showing, using a separate temporary
 * preferences file, and applies auth status changes with their timestamps. The showing flag counts
 * as stale when its timestamp is more than 30 seconds from now. setRequestAuthTimestamp and
 * checkRequestPermissionActivityStatus both refresh that timestamp.
 */
package unnamed;

import android.content.SharedPreferences;

public class RequestActivityPrefs {

	public static final long KEY_REQUEST_ACTIVITY_SHOW_OVERTIME = 30 * 1000;
	public static final String TMP_REQUEST_ACTIVITY_SHOW_FILE = "tmp_req_activity_show_file";
	public static final String KEY_REQUEST_ACTIVITY_SHOW = "show_req_activity";
	public static final String KEY_REQUEST_ACTIVITY_SHOW_AUTH_TIME = "key_request_activity_show_auth_time";
	public static final String KEY_REQUEST_PERM_GROUP_DIALOG_LAST_SHOW = "key_request_perm_group_%s_dialog_last_show";

	public static void updateAuthStatusAndUpdateRelatedParams(int paramInt1,
			int paramInt2) {
		// The same timestamp goes to the per-id and the global last-change keys, so they match
		// exactly. The timeout timing is reset before the new status is written.
		long l = System.currentTimeMillis();
		ScreenStateMonitor.resetAuthCodeTimeoutTiming(paramInt1);
		AuthGuidePrefs.setAuthStatus(paramInt1, paramInt2);
		AuthGuidePrefs.setAuthLastChange(paramInt1, l);
		AuthGuidePrefs.setAnyAuthLastChange(l);
	}

	public static boolean checkRequestPermissionActivityStatus() {
		SharedPreferences localSharedPreferences = getPrefs();
		// Reads the previous stamp, then always overwrites it with now. A stamp 10 s old gives
		// 10,000 ms, within 30,000, so the stored flag is returned. A stamp 45 s old, or one never
		// written (0), clears the flag and returns false. Math.abs also treats a clock set back by
		// over 30 s as stale.
		long l1 = localSharedPreferences.getLong(
				KEY_REQUEST_ACTIVITY_SHOW_AUTH_TIME, 0L);
		localSharedPreferences
				.edit()
				.putLong(KEY_REQUEST_ACTIVITY_SHOW_AUTH_TIME,
						System.currentTimeMillis()).commit();
		long l2 = Math.abs(l1 - System.currentTimeMillis());
		if (l2 > KEY_REQUEST_ACTIVITY_SHOW_OVERTIME) {
			localSharedPreferences.edit().putBoolean(KEY_REQUEST_ACTIVITY_SHOW,
					false).commit();
			return false;
		}
		return localSharedPreferences
				.getBoolean(KEY_REQUEST_ACTIVITY_SHOW, false);
	}

	public static void setRequestAuthTimestamp() {
		getPrefs()
				.edit()
				.putLong(KEY_REQUEST_ACTIVITY_SHOW_AUTH_TIME,
						System.currentTimeMillis()).commit();
	}

	public static void setActivityShow() {
		getPrefs().edit().putBoolean(KEY_REQUEST_ACTIVITY_SHOW, true).commit();
	}

	public static int getActivityShowingAuthCode() {
		return getPrefs().getInt(
				AuthGuidePrefs.KEY_REQUEST_ACTIVITY_SHOW_AUTHCODE, 0);
	}

	public static void setRequestActivityDestory() {
		getPrefs().edit().putBoolean(KEY_REQUEST_ACTIVITY_SHOW, false).commit();
	}

	public static void setRequestActivityShowingCode(int paramInt) {
		getPrefs()
				.edit()
				.putInt(AuthGuidePrefs.KEY_REQUEST_ACTIVITY_SHOW_AUTHCODE,
						paramInt).commit();
	}

	public static void setRequestPermGroupDialogLastShow(String paramString,
			long paramLong) {
		// For example, group "abc" gives "key_request_perm_group_abc_dialog_last_show"; the getter
		// returns 0 when it is unset.
		String key = String.format(KEY_REQUEST_PERM_GROUP_DIALOG_LAST_SHOW,
				paramString);
		getPrefs().edit().putLong(key, paramLong).commit();
	}

	public static long getRequestPermGroupDialogLastShow(String paramString) {
		String key = String.format(KEY_REQUEST_PERM_GROUP_DIALOG_LAST_SHOW,
				paramString);
		return getPrefs().getLong(key, 0);
	}

	/**
	 * Both branches open the same file name. SDK mode goes through the PrefsHelper proxy, and the
	 * hosted mode goes through the app's PrefsHelper2.
	 */
	private static SharedPreferences getPrefs() {
		if (AppConfig.isWorkingAsSdk) {
			return PrefsHelper
					.getSharedPrefConfig(TMP_REQUEST_ACTIVITY_SHOW_FILE);
		} else {
			return PrefsHelper2.getSharedPreferences(TMP_REQUEST_ACTIVITY_SHOW_FILE);
		}
	}

}
