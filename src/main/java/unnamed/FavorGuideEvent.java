/*
 * Pairs each guide, ad and feedback event with a key and a description; only the key is used when
 * reporting. The three static methods add the "gp_" prefix to the key and send the result to
 * EventReporter, each through a different call.
 */
package unnamed;

import com.qihoo.magic.DockerApplication;

public enum FavorGuideEvent {

    FAVOR_GUIDE_TWICE("favor_guide_twice", "第二次进入的展示"),
    FAVOR_GUIDE_TEN_TIMES("favor_guide_ten_times", "第十次进入"),
    FAVOR_GUIDE_THREE_DAYS_LATER("favor_guide_three_days_later", "第三天进入"),

    FAVOR_GUIDE_TWICE_YES("favor_guide_twice_yes", "yes"),
    FAVOR_GUIDE_TWICE_NO("favor_guide_twice_no", "no"),
    FAVOR_GUIDE_TEN_TIMES_YES("favor_guide_ten_times_yes", "yes"),
    FAVOR_GUIDE_TEN_TIMES_NO("favor_guide_ten_times_no", "no"),
    FAVOR_GUIDE_THREE_DAYS_LATER_YES("favor_guide_three_days_later_yes", "yes"),
    FAVOR_GUIDE_THREE_DAYS_LATER_NO("favor_guide_three_days_later_no", "no"),

    // 广告展示的统计
    CLONE_APP_AD_SHOW("cloneapp_ad_show", "主界面的展示"),
    CLONE_APP_AD_CLICK("cloneapp_ad_click", "主界面广告的点击"),
    CLONE_APP_ADD_LIST_SHOW("cloneapp_add_list_show", "应用列表展示"),
    CLONE_APP_ADD_LIST_CLICK("cloneapp_add_list_click", "点击列表跳转到gp"),
    CLONE_APP_RECOMMEND_CLICK("cloneapp_recommend_click", "主界面推荐位的点击"),
    CLONE_APP_ADD_LIST_SHOW_ALL("cloneapp_add_list_show_all", "应用列表展示全部应用"),

    FEEDBACK_SHOW("feedback_show", "反馈展示"),
    FEEDBACK_YES("feedback_yes", "yes"),
    FEEDBACK_NO("feedback_no", "no"),

    /**
     * The key matches EventReporter.EVENT_ID_USER_PER_PKG_COUNT, but the "gp_" prefix added when
     * reporting makes the final ids differ.
     */
    MUTIPLE_USER_PER_PKG_COUNT("mutiple_user_per_pkg_count", "每个包安装的数据");


    /**
     * Becomes the reported id after the "gp_" prefix, for example "gp_feedback_show" for
     * FEEDBACK_SHOW.
     */
    public String key;
    public String description;

    FavorGuideEvent(String key, String description) {
        this.key = key;
        this.description = description;
    }

    /**
     * Passes "gp_" plus the key to EventReporter.countReport.
     */
    public static void report(FavorGuideEvent type) {
        EventReporter.countReport("gp_" + type.key);
    }

    /**
     * Forwards the prefixed key and the caller's status to EventReporter.statusReport.
     */
    public static void reportStatus(FavorGuideEvent type, int status) {
        EventReporter.statusReport("gp_" + type.key, status);
    }

    /**
     * value becomes the string argument with count 1. reportString(FEEDBACK_YES, "x") sends id
     * "gp_feedback_yes" with "x".
     */
    public static void reportString(FavorGuideEvent type, String value) {
        EventReporter.onEventB(DockerApplication.getAppContext(),
                "gp_" + type.key, value, 1);
    }
}
