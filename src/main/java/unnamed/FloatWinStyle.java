/*
 * Maps integer codes to float window styles. Unknown codes give INVALID_STYLE.
 */
package unnamed;

import android.util.SparseArray;

public enum FloatWinStyle {
	
	ANZAI(0, "安仔"),

	LOGO(1, "图标"),
	
	INVALID_STYLE(-404, "无效的样式");
	
	private FloatWinStyle(int code, String label) {
		this.code = code;
		this.label = label;
	}
	private static SparseArray stylesByCode = new SparseArray();
	static {
		FloatWinStyle[] styles = FloatWinStyle.values();
        for(FloatWinStyle tmp : styles)  
        	stylesByCode.put(tmp.getCode(), tmp);  
	}
	
	private int code;
	private String label;
	
	public int getCode() {
		return code;
	}
	
	public static FloatWinStyle getStyleByCode(int code) {
		// SparseArray.get returns null for a missing key. Code 1 gives LOGO and code 7 gives
		// INVALID_STYLE.
		FloatWinStyle style = (FloatWinStyle) stylesByCode.get(code);
		
		return style == null ? INVALID_STYLE : style;
	}
}
