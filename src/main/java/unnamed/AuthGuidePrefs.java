/*
 * Typed getters and setters for the auth guide's persisted state, all kept in PrefsHelper's
 * default preferences file. Per-auth values embed the id through String.format, so id 12's status
 * lives under "key_auth_12_status", while the "any" variants hold a single global value. Getters
 * fall back to 0, false or the empty string for keys never written, and each setter commits at
 * once through PrefsHelper.
 */
package unnamed;

public class AuthGuidePrefs {
	/**
	 * One day in milliseconds: 24*60*60*1000 = 86,400,000, which fits in an int before it widens
	 * to long.
	 */
	public static final long KEY_REQUEST_SAME_AUTH_OVERTIME = 24*60*60*1000;
	/**
	 * Only the key name lives here; RequestActivityPrefs stores its value in its own temporary
	 * file, not in the file this class uses.
	 */
	public static final String KEY_REQUEST_ACTIVITY_SHOW_AUTHCODE = "show_req_activity_authcode";
	
	public static int getCurrentVersion(){
		return PrefsHelper.getInt("key_current_version", 0);
	}
	
	public static void setCurrentVersion(int paramInt){
		PrefsHelper.setInt("key_current_version", paramInt);
	}
	
	public static long getAnyAuthLastGuide(){
		return PrefsHelper.getLong("key_any_auth_last_guide", 0L);
	}
	
	/**
	 * A key is built per id, e.g. id 7 gives "key_auth_7_last_guide"; 0 means no guide time was
	 * ever stored.
	 */
	public static long getAuthLastGuide(int paramInt){
		return PrefsHelper.getLong(String.format("key_auth_%d_last_guide", new Object[]{Integer.valueOf(paramInt)}), 0L);
	}
	
	public static void setAnyAuthLastGuide(long paramLong){
		PrefsHelper.setLong("key_any_auth_last_guide", paramLong);
	}
	
	public static void setAuthLastGuide(int paramInt, long paramLong){
		PrefsHelper.setLong(String.format("key_auth_%d_last_guide", new Object[]{Integer.valueOf(paramInt)}), paramLong);
	}
	
	/**
	 * Per-id count, 0 until first set. The total count below is a separate key that
	 * setAuthGuideCount does not touch.
	 */
	public static int getAuthGuideCount(int paramInt){
		return PrefsHelper.getInt(String.format("key_auth_%d_guide_count", new Object[]{Integer.valueOf(paramInt)}), 0);
	}
	
	public static void setAuthGuideCount(int paramInt1, int paramInt2){
		PrefsHelper.setInt(String.format("key_auth_%d_guide_count", new Object[]{Integer.valueOf(paramInt1)}), paramInt2);
	}
	
	public static int getAuthGuideTotalCount(){
		return PrefsHelper.getInt("key_auth_total_guide_count", 0);
	}
	
	public static void setAuthGuideTotalCount(int paramInt){
		PrefsHelper.setInt("key_auth_total_guide_count", paramInt);
	}
	
	/**
	 * An id never written reads as 0; the ROM adapter's init seeds a status only while it is still
	 * 0.
	 */
	public static int getAuthStatus(int paramInt){
		return PrefsHelper.getInt(String.format("key_auth_%d_status", new Object[]{Integer.valueOf(paramInt)}), 0);
	}
	
	public static void setAuthStatus(int paramInt1, int paramInt2){
		PrefsHelper.setInt(String.format("key_auth_%d_status", new Object[]{Integer.valueOf(paramInt1)}), paramInt2);
	}
	
	public static long getAnyAuthLastChange(){
		return PrefsHelper.getLong("key_any_auth_last_change", 0L);
	}
	
	public static void setAnyAuthLastChange(long paramLong){
		PrefsHelper.setLong("key_any_auth_last_change", paramLong);
	}
	
	public static long getAuthLastChange(int paramInt){
		return PrefsHelper.getLong(String.format("key_auth_%d_last_change", new Object[]{Integer.valueOf(paramInt)}), 0L);
	}
	
	public static void setAuthLastChange(int paramInt, long paramLong){
		PrefsHelper.setLong(String.format("key_auth_%d_last_change", new Object[]{Integer.valueOf(paramInt)}), paramLong);
	}
	
	public static long getAuthLastShow(int paramInt) {
		return PrefsHelper.getLong(String.format("key_auth_%d_last_show", new Object[]{Integer.valueOf(paramInt)}), 0L);
		}
		  
	public static void setAuthLastShow(int paramInt, long paramLong) {
		PrefsHelper.setLong(String.format("key_auth_%d_last_show", new Object[]{Integer.valueOf(paramInt)}), paramLong);
		}
	
	public static long getAnyAuthLastShow()
	{
		return PrefsHelper.getLong("key_any_auth_last_show", 0L);
	}
	
	public static void setAnyAuthLastShow(long paramLong)
	{
		PrefsHelper.setLong("key_any_auth_last_show", paramLong);
	}
	
	public static long getTimeoutStatusLastRefresh()
	{
		return PrefsHelper.getLong("key_timeout_status_last_refresh", 0L);
	}
	
	public static void setTimeoutStatusLastRefresh(long paramLong)
	{
		PrefsHelper.setLong("key_timeout_status_last_refresh", paramLong);
	}
	
	public static long getAuthCommonStatusLastReport()
	{
		return PrefsHelper.getLong("key_auth_common_status_last_report", 0L);
	}
	
	public static void setAuthCommonStatusLastReport(long paramLong)
	{
		PrefsHelper.setLong("key_auth_common_status_last_report", paramLong);
	}
	
	public static void setRootProcessStatus(boolean paramBoolean) {
		PrefsHelper.setBoolean("key_root_process_status", paramBoolean);
	}
	
	public static boolean getRootProcessStatus()
	{
		return PrefsHelper.getBoolean("key_root_process_status", false);
	}
	
	/**
	 * The caller supplies the key, which shares the file with every key above, so it must not
	 * clash with them. 0 means no timestamp was stored.
	 */
	public static long getSameAuthTimestamp(String paramString)
	{
		return PrefsHelper.getLong(paramString, 0L);
	}
	
	public static void setSameAuthTimestamp(String paramString)
	{
		// Always records the current wall-clock time rather than a value passed in.
		PrefsHelper.setLong(paramString, System.currentTimeMillis());
	}
	

	public static void setRomName(String name){
		PrefsHelper.setString("key_authguide_rom_name", name);
	}
	
	public static String getRomName(){
		// Returns the empty string when no name was stored.
		return PrefsHelper.getString("key_authguide_rom_name", "");
	}
	
	public static void setRomVersion(String version){
		PrefsHelper.setString("key_authguide_rom_version", version);
	}
	
	public static String getRomVersion(){
		return PrefsHelper.getString("key_authguide_rom_version", "");
	}
	
}
