/*
 * Screen modes, each with an integer code. A SparseArray filled once when the enum loads maps
 * codes back to constants: getModeByCode(1) gives FULL_SCREEN, and an unknown code such as 5 gives
 * null.
 */
package unnamed;

import android.util.SparseArray;

public enum ScreenMode {
    NORMAL(0, "普通模式"),
    FULL_SCREEN(1, "全局模式");

    private static SparseArray<ScreenMode> modes = new SparseArray<>();

    static {
        // Runs after the constants exist, so values() already holds both modes when the map is
        // filled.
        ScreenMode[] screenModes = ScreenMode.values();
        for (ScreenMode mode : screenModes) {
            modes.put(mode.getCode(), mode);
        }
    }

    private int code;
    private String label;

    private ScreenMode(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public static ScreenMode getModeByCode(int code) {
        return modes.get(code);
    }

}
