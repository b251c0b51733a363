/*
 * Named getters and setters for float-window options, each mapped onto one FloatPrefKey in
 * FloatPrefs. The defaults used when a key is unset are: window enabled, ANYWHERE mode and LOGO
 * style.
 */
package unnamed;

import android.content.Context;

public final class FloatWinSettings {
    public static final boolean DEFAULT_FLOAT_WIN_STATUS = true;

    /**
     * Returns true when the setting has never been written, because of DEFAULT_FLOAT_WIN_STATUS.
     */
    public static boolean isFloatWinEnabled(Context context) {
        return FloatPrefs.getBoolean(FloatPrefKey.FLOAT_ICON_ENABLED, DEFAULT_FLOAT_WIN_STATUS);
    }

    public static void setFloatWinEnabled(boolean enabled) {
        FloatPrefs.putBoolean(FloatPrefKey.FLOAT_ICON_ENABLED, enabled);
    }

    public static int getFloatIconMode() {
        return FloatPrefs.getInt(FloatPrefKey.FLOAT_ICON_MODE, FloatWinMode.ANYWHERE.getCode());
    }

    public static void setFloatIconMode(int mode) {
        FloatPrefs.putInt(FloatPrefKey.FLOAT_ICON_MODE, mode);
    }

    /**
     * True only when the stored mode equals the ONLY_LAUNCHER code. An unset mode reads as
     * ANYWHERE and gives false.
     */
    public static boolean isOnlyShowIconAtLauncher() {
        int mode = FloatPrefs.getInt(FloatPrefKey.FLOAT_ICON_MODE, FloatWinMode.ANYWHERE.getCode());
        return FloatWinMode.ONLY_LAUNCHER.getCode() == mode;
    }

    public static int getFloatIconStyle() {
        return FloatPrefs.getInt(FloatPrefKey.FLOAT_ICON_STYLE, FloatWinStyle.LOGO.getCode());
    }

    public static void setFloatIconStyle(int style) {
        FloatPrefs.putInt(FloatPrefKey.FLOAT_ICON_STYLE, style);
    }

    /**
     * Only written here; the stored flag marks whether the large float page is open.
     */
    public static void setFloatPageShown(boolean isShown) {
        FloatPrefs.putBoolean(FloatPrefKey.PREF_IS_FLOAT_PAGE_OPEN, isShown);
    }


    public static void setShowWeather(boolean isAble) {
        FloatPrefs.putBoolean(FloatPrefKey.FLOAT_SHOW_WEATHER, isAble);
    }
}
