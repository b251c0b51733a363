package unnamed;

import android.content.SharedPreferences;

/**
 * What the update checks found and how the user was reminded, in the "update" preferences file.
 * Written by the check/download callbacks, read by MainActivity, UpdateChecker and UpdateScreen.
 */
public class UpdatePrefs {
    private static final String FILE = "update";

    private static SharedPreferences prefs() {
        return PrefsHelper2.getSharedPreferences(FILE);
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    private static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Time of the last check that found this package's entry (setUpdateTimeStamp). */
    public static long getLastUpdateTimestamp() {
        return prefs().getLong("update_timestamp", 0L);
    }

    public static void setUpdateTimeStamp(long time) {
        putLong("update_timestamp", time);
    }

    public static String getUpdateVersion() {
        return prefs().getString("update_version", null);
    }

    public static void setUpdateVersion(String version) {
        putString("update_version", version);
    }

    public static String getUpdateDesc() {
        return prefs().getString("update_desc", null);
    }

    public static void setUpdateDesc(String desc) {
        putString("update_desc", desc);
    }

    public static void setUpdateSize(long size) {
        putLong("update_size", size);
    }

    public static String getUpdateMd5() {
        return prefs().getString("update_md5", null);
    }

    public static void setUpdateMd5(String md5) {
        putString("update_md5", md5);
    }

    public static void setUpdatePatchSize(long size) {
        putLong("update_patch_size", size);
    }

    public static void setUpdatePatchMd5(String md5) {
        putString("update_patch_md5", md5);
    }

    /** Update mode of the found version (a forced update when not 0). */
    public static void setUpdateForce(int force) {
        putInt("update_force", force);
    }

    /** Where the downloaded package was saved. */
    public static String getUpdateSourcePath() {
        return prefs().getString("update_source_path", null);
    }

    public static void setUpdateSourcePath(String path) {
        putString("update_source_path", path);
    }

    /** Result code of the last check or download session (< 0 on error). */
    public static int getUpdateStatus() {
        return prefs().getInt("update_status", 0);
    }

    public static void setUpdateStatus(int status) {
        putInt("update_status", status);
    }

    public static void setPackageUpdateStatus(int status) {
        putInt("update_package_status", status);
    }

    public static int getFilesUpdateStatus() {
        return prefs().getInt("update_files_status", 0);
    }

    public static void setFilesUpdateStatus(int status) {
        putInt("update_files_status", status);
    }

    public static void setUpdateForceFullDownload(boolean force) {
        putBoolean("update_force_full_download", force);
    }

    /** Whether the user still wants to be reminded of the found version. */
    public static boolean getPromote() {
        return prefs().getBoolean("update_promote", true);
    }

    public static void setPromote(boolean promote) {
        putBoolean("update_promote", promote);
    }

    public static void setPromoteTimes(int times) {
        putInt("update_promote_times", times);
    }

    public static void setPromoteCheck(boolean check) {
        putBoolean("update_promote_check", check);
    }

    public static long getLastTimePromoteInNotification() {
        return prefs().getLong("update_promote_notify_time", 0L);
    }

    public static void setLastTimePromoteInNotification(long time) {
        putLong("update_promote_notify_time", time);
    }
}
