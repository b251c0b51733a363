/*
 * Maps integer codes to float window modes. Unknown codes give INVALID_MODE.
 */
package unnamed;

import android.util.SparseArray;

public enum FloatWinMode {
	
	ONLY_LAUNCHER(0, "只有桌面显示"),

	ANYWHERE(1, "任何界面均显示"),
	
	INVALID_MODE(-404, "无效的模式");
	
	private FloatWinMode(int code, String label) {
		this.code = code;
		this.label = label;
	}

	/**
	 * Enum constants are built before this table, so the static block below can read values().
	 */
	private static SparseArray modesByCode = new SparseArray();

	static {
		FloatWinMode[] styles = FloatWinMode.values();
        for(FloatWinMode tmp : styles)  
        	modesByCode.put(tmp.getCode(), tmp);  
	}
	private int code;
	
	private String label;
	
	public int getCode() {
		return code;
	}
	
	public static FloatWinMode getModeByCode(int mode) {
		// Example: code 1 gives ANYWHERE and code 5 gives INVALID_MODE.
		return modesByCode.get(mode) == null ? INVALID_MODE : (FloatWinMode)modesByCode.get(mode);
	}
}
