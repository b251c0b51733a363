/*
 * Accumulates report strings for each domain in a dedicated preferences group. Status and struct
 * records use separate key prefixes, and each key holds all appended values joined by the caller's
 * separator.
 */
package unnamed;

import android.text.TextUtils;

public class ReportRecordStore
{
	private static final String TAG = ReportRecordStore.class.getSimpleName();
	
	private static String statusKey(String domain) {
		return "key_status_record_" + domain;
	}
	
	private static String structKey(String domain) {
		return "key_struct_record_" + domain;
	}
	
	public static boolean appendStatus(String domain, String value, String separator)
	{
		String key = statusKey(domain);
		return appendRecord(key, value, separator);
	}
	
	public static boolean appendStruct(String domain, String value, String separator)
	{
		String key = structKey(domain);
		return appendRecord(key, value, separator);
	}
	
	private static boolean appendRecord(String key, String value, String separator)
	{
		// Empty values are rejected with false. True means only that the append was attempted,
		// since putStringInPrefs swallows write errors; stored A plus B with # gives A#B.
		if (!TextUtils.isEmpty(value))
		{
			String oldValue = SharedPrefHelper.getStringInPrefs(key, "", "360_mobliesafe_block_libcore_report");
			if (TextUtils.isEmpty(oldValue)) {
				SharedPrefHelper.putStringInPrefs(key, value, "360_mobliesafe_block_libcore_report");
			} else {
				String newValue = oldValue + separator + value;
				SharedPrefHelper.putStringInPrefs(key, newValue, "360_mobliesafe_block_libcore_report");
			}
			return true;
		}
		return false;
	}
}
