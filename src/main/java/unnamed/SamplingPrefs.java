/*
 * Reads and writes sampling and reporting state through PrefsHelper2 under fixed keys. It stores
 * the last and current filter versions, a sampling time and a sampling result per version, and the
 * last report time. Per-version keys append the version string, so each version keeps its own
 * values.
 */
package unnamed;

import android.content.Context;

public class SamplingPrefs {
    public static void setLastFilterVer(Context context, String str) {
        PrefsHelper2.put(context, "sdk_filtrator_last_ver", str);
    }

    public static String getLastFilterVer(Context context) {
        return PrefsHelper2.get(context, "sdk_filtrator_last_ver", "");
    }

    public static void setCurrentFilterVer(Context context, String str) {
        PrefsHelper2.put(context, "sdk_filtrator_current_ver", str);
    }

    public static String getCurrentFilterVer(Context context) {
        return PrefsHelper2.get(context, "sdk_filtrator_current_ver", "");
    }

    private static String samplingKey(String str) {
        return "last_qdas_sampling_" + str;
    }

    /**
     * Returns the value stored for ver, or latestExpire when none is stored; for example, ver "7"
     * reads "last_qdas_sampling_7".
     */
    public static long getLastSampling(Context context, String ver, long latestExpire) {
        return PrefsHelper2.get(context, samplingKey(ver), latestExpire);
    }

    public static void setLastSampling(Context context, String ver, long latestExpire) {
        PrefsHelper2.put(context, samplingKey(ver), latestExpire);
    }

    private static String samplingResultKey(String str) {
        return "last_qdas_sampling_result_" + str;
    }

    /**
     * Returns z when no result is stored for ver.
     */
    public static Boolean getSamplingResult(Context context, String ver, boolean z) {
        return PrefsHelper2.get(context, samplingResultKey(ver), z);
    }

    public static void setSamplingResult(Context context, String ver, boolean z) {
        PrefsHelper2.put(context, samplingResultKey(ver), z);
    }

    public static void setLastReportTime(Context context, long latestLoadTime) {
        PrefsHelper2.put(context, "last_qdas_report_timestamp", latestLoadTime);
    }

    /**
     * Returns 0 when no report time has been stored.
     */
    public static long getLastReportTime(Context context) {
        return PrefsHelper2.get(context, "last_qdas_report_timestamp", 0L);
    }
}
