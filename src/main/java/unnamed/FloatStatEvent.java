/*
 * Float-window statistics events, each with a reporting key and a descriptive label. Reports go to
 * EventReporter under the key with the prefix "gp_float_win_", so C_2 is counted as
 * "gp_float_win_float_click". The label is not sent.
 */
package unnamed;

public enum FloatStatEvent {
    C_1("float_show", "显示悬浮窗"),
    C_2("float_click", "悬浮球的点击次数"),
    C_3("big_clean_click", "点击大窗“加速”"),
    C_4("big_set_click", "点击大窗设置"),
    C_5("set_float_click", "点击设置中的悬浮窗按钮"),

    C_6("big_enter_main", "点击进入双开小助手"),

    C_7("big_recommend_click", "点击推荐应用"),//点击推荐某个应用
    C_8("big_add_whatsapp", "添加whatsapp成功"),
    C_9("big_add_facebook", "添加facebook成功"),
    C_10("big_add_click", "点击加号"),

    C_12("quick_enter_clicked", "点击了悬浮窗的应用用户"),
    C_13("quick_enter_app_list_show", "显示分身list"),
    C_14("quick_enter_app_list_click", "点击分身list"),
    C_15("quick_enter_click_startapp", "点击直接启动分身应用"),


    C_16("float_switcher_status", "悬浮窗开关状态"),
    ;

    public String key;
    public String label;

    FloatStatEvent(String key, String label) {
        this.key = key;
        this.label = label;
    }

    /**
     * Sends one count for the event; a null event throws NullPointerException.
     */
    public static void report(FloatStatEvent event) {
        EventReporter.countReport("gp_float_win_" + event.key);
    }

    /**
     * Reports a status value instead of a count, as C_16 does for the on or off state of the
     * float-window switch.
     */
    public static void reportStatus(FloatStatEvent event, int status) {
        EventReporter.statusReport("gp_float_win_" + event.key, status);
    }
}
