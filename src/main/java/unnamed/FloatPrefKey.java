/*
 * Keys for the float-window preference file used by FloatPrefs. Each constant is stored under its
 * lowercased name, for example "float_icon_enabled", so renaming a constant orphans its saved
 * value.
 */
package unnamed;

public enum FloatPrefKey {
    ONCE_NEW,
    FLOAT_ICON_ENABLED,     // 是否打开了悬浮窗开关
    FLOAT_ICON_MODE,        // 小图标的显示模式
    FLOAT_ICON_STYLE,       // 小图标的显示样式
    PREF_IS_FLOAT_PAGE_OPEN, // 大气泡是否显示
    FETCH_WEATHER_TIMESTAMP,     // 获取天气信息的时间
    PREF_LAST_WEATHER,            // 上一次获取到的天气信息
    FLOATICON_X,
    FLOATICON_Y,
    FLOATICON_X_LAND,//LANDSCAPE
    FLOATICON_Y_LAND,
    FLOAT_SHOW_WEATHER,//天气显示控制
    FLOAT_SHOW_ICON_MSG,
    FLOAT_LAST_REPORT_TIME,     // 上次的上报时间
    BR_ACTIVITY_SHELL,
    TYPE_DEBUG_MODE,                // 调试模式
    FLOAT_LOOK_TIME,
    NEWS_SWITCHER,
    APULL_GUIDE_SHOWN,
    AUTO_HIDE_FULL_SCREEN,        //是否全屏下自动隐藏浮窗按钮
    ;

    @Override
    public String toString() {
        return super.toString().toLowerCase(java.util.Locale.ROOT);
    }
}
