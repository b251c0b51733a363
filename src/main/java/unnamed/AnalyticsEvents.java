/*
 * Defines the event-name strings used across the app and the two logEventReport overloads that
 * send them. Each report goes to EventReporter.onEventB, and also to Kochava's Tracker when the
 * name is in eventWhitelist. The keyed overload turns alternating key/value arguments into one
 * HashMap, which feeds both destinations. getLastVersionCode keeps a dash-joined version history
 * in SharedPreferences from PrefsHelper2, and the "32" entry at its end marks that the latest
 * version has been read. Calling it updates that stored history, so the first call and later calls
 * can return different results.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kochava.base.Tracker;
import com.qihoo.magic.DockerApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * @file   AnalyticsEvents.java
 * @brief  Event names
 */
public class AnalyticsEvents {

    public final static String AMPLITUDE_KEY = "YOUR_AMPLITUDE_KEY";
    /**
     * Used twice: as the preferences name passed to PrefsHelper2 and as the key read and written
     * inside those preferences.
     */
    public static final String LAST_VERSION_CODE = "last_version";

    public final static String ABOUT_SPECIAL_THANKS = "about_special_thanks";

    public final static String EVENT_DAU = "auto_report";

    public static final String EVENT_AD_ERR = "event_ad_err";


    /**
     * In EventWhitelist, so logEventReport also sends this event to Kochava.
     */
    public final static String EVENT_ENTERY_MAIN = "enter_MainActivity";
    public final static String EVENT_VPN_USEDTIME = "auto_vpn_used_duration";

    public final static String EVENT_POPUP_DIALOG_ENJOY = "popup_dialog_enjoy";
    public final static String EVENT_CLICK_DIALOG_ENJOY_BTN_OK = "click_dialog_enjoy_button_ok";
    public final static String EVENT_CLICK_DIALOG_ENJOY_BTN_CANCEL = "click_dialog_enjoy_button_cancel";

    public final static String EVENT_CLICK_DIALOG_RATE_BTN_RATE = "click_dialog_rate_button_rate";
    public final static String EVENT_CLICK_DIALOG_RATE_CLICK_IMAGE_RATE = "click_dialog_rate_image_rate";
    public final static String EVENT_CLICK_DIALOG_RATE_CLICK_IMAGE_FEEDBACK = "click_dialog_rate_image_feedback";

    public final static String EVENT_CLICK_DIALOG_FEEDBACK_BTN_OK = "click_dialog_feedback_button_ok";
    public final static String EVENT_CLICK_DIALOG_FEEDBACK_BTN_CANCEL = "click_dialog_feedback_button_cancel";

    public final static String EVENT_ENTER_ADD_GUIDE = "enter_add_guide";

    public final static String EVENT_AD_REQUEST = "event_ad_request";
    public final static String EVENT_AD_LOAD = "event_ad_load";
    public final static String EVENT_AD_IMPRESSION = "event_ad_impression";
    public final static String EVENT_AD_CLICK = "event_ad_click";
    public final static String EVENT_AD_ADMOB_SUC_DURATION = "ad_admob_suc_duration";
    public final static String EVENT_AD_ADMOB_FAIL_DURATION = "ad_admob_fail_duration";
    public final static String EVENT_AD_FB_SUV_DURATION = "ad_fb_suc_duration";
    public final static String EVENT_AD_FB_FAIL_DURATION = "ad_fb_fail_duration";
    public final static String EVENT_AD_STOP_REQUEST = "event_ad_stop_request";

    public final static String EVENT_SHOW_FINALLY_CLEAN_AD = "show_finally_clean_ad";

    public final static String EVENT_CLICK_LANGUAGE_SAVE = "click_language_save";
    public final static String EVENT_SHOW_CLEAN_DIALOG = "show_clean_dialog";
    public final static String EVENT_CLICK_CLEAN_DIALOG_INSTALL = "click_clean_dialog_install";

    /**
     * In EventWhitelist, so this event also goes to Kochava.
     */
    public final static String EVENT_DURATION_COLD_LAUNCH = "event_duration_cold_launch";

    public final static String EVENT_CLICK_BOOST_RESULT_INSTALL = "click_boost_result_install";

    //show boost result page
    public final static String EVENT_ENTER_BOOST_RESULT = "enter_boost_result";

    /**
     * 我们自己应用的操作行为
     */
    public final static String EVENT_CLICK_MAIN_ADD = "click_main_add";
    /**
     * In EventWhitelist, like EVENT_CLICK_CREATE_APP_SHORTCUT, EVENT_CLICK_ADD_APP and
     * EVENT_CLICK_BOOST below, so these events are also sent to Kochava.
     */
    public final static String EVENT_CLICK_OPEN_APP = "click_open_app";
    public final static String EVENT_CLICK_CREATE_APP_SHORTCUT = "click_create_app_shortcut";
    public final static String EVENT_CLICK_ADD_APP = "click_add_app";
    public final static String EVENT_CLICK_GUIDE_ADD = "click_guide_add";
    public final static String EVENT_CLICK_GUIDE_ADD_ALL = "click_guide_add_all";
    public final static String EVENT_CLICK_GUIDE_CLOSE = "click_guide_close";
    public final static String EVENT_CLICK_BOOST = "click_boost";

    /**
     * Whitelisted for Kochava as well, while the drawer events below go only to EventReporter.
     */
    public final static String EVENT_CLICK_BOOST_SHORTCUT = "click_boost_shortcut";

    public final static String EVENT_CLICK_DRAWER_BOOST_WHITELIST = "click_drawer_boost_whitelist";
    public final static String EVENT_CLICK_DRAWER_CREATE_BOOST_SHORTCUT = "click_drawer_create_boost_shortcut";
    public final static String EVENT_CLICK_DRAWER_CLEAN_GUIDE = "click_drawer_clean_guide";
    public final static String EVENT_SHOW_DRAWER_CLEAN_GUIDE = "show_drawer_clean_guide";

    /**
     * smart lock
     */
    public final static String EVENT_STATE_SMART_LOCK = "state_smart_lock";

    /**
     * 抽屉
     */
    public final static String EVENT_CLICK_DRAWER_RATE = "click_drawer_rate";
    public final static String EVENT_CLICK_DRAWER_FEEDBACK = "click_drawer_feedback";
    public final static String EVENT_CLICK_DRAWER_INVITE_FRIENDS = "click_drawer_invite_friends";
    public final static String EVENT_CLICK_SHARE_STAGE = "click_share_stage";

    public final static String EVENT_DRAWER_OPEN = "drawer_open";
    public final static String EVENT_DRAWER_CLOSE = "drawer_close";

    /**
     * feedback
     */
    public final static String EVENT_CLICK_FEEDBACK_SUBMIT = "click_feedback_submit";

    /**
     * 首页删除app
     */
    public final static String EVENT_CLICK_DIALOG_DELETE_BTN_OK= "click_dialog_delete_button_ok";

    /**
     * 首页重命名主界面的app名
     */
    public final static String EVENT_CLICK_DIALOG_RENAME_BTN_OK = "click_dialog_rename_button_ok";

    public final static String EVENT_CLICK_UNSELECT_GUIDE_APP = "click_unselect_guide_app";

    /**
     * 打开 smartlock 引导页面
     */
    public final static String EVENT_ENTER_SMART_LOCK_GUIDE = "show_smart_lock_guide";

    public final static String EVENT_ENTER_SMART_LOCK_BACK = "show_smart_lock_guide_back";


    /**
     * 打开 smartlock 引导页面的通知消息
     */
    public final static String EVENT_CLICK_SMART_LOCK_MSG = "click_smart_lock_msg";


    public final static String EVENT_CLICK_SMART_LOCK_MSG_LEFT = "click_smart_lock_msg_left";
    public final static String EVENT_CLICK_SMART_LOCK_MSG_RIGHT = "click_smart_lock_msg_right";

    public final static String EVENT_CLICK_SETTING_SMART_LOCK_DIALOG_NOT = "click_setting_smart_lock_dialog_not";
    public final static String EVENT_CLICK_SETTING_SMART_LOCK_DIALOG_OFF = "click_setting_smart_lock_dialog_off";

    public final static String EVENT_CLICK_OPEN_APP_BY_SHORTCUT = "click_open_app_by_shortcut";

    public final static String EVENT_CLICK_SMART_LOCK_MAIN_RED_POINT = "click_smart_lock_main_red_point";
    public final static String EVENT_CLICK_SMART_LOCK_DRAWER_RED_POINT = "click_smart_lock_drawer_red_point";
    public final static String EVENT_CLICK_SMART_LOCK_UNCHECK = "click_smart_lock_guide_uncheck";
    public final static String EVENT_CLICK_SMART_LOCK_GUIDE_EXIT = "click_smart_lock_guide_exit";

    public final static String EVENT_SHOW_SMART_LOCK_TURN_OFF_DIALOG = "show_setting_turn_off_dialog";

    /**
     * 抽屉 smart lock 埋点
     */
    public final static String EVENT_CLICK_DRAWER_SMART_LOCK = "click_drawer_smart_lock";

    /**
     * Counts the event once, with value 1, through EventReporter. The Kochava send depends only on
     * an exact-string match in eventWhitelist: "click_boost" reaches both destinations,
     * "drawer_open" reaches EventReporter only.
     */
    public static void logEventReport(String event) {
        EventReporter.onEventB(DockerApplication.getAppContext(), event, 1);
        // Kochava
        if (eventWhitelist.contains(event)) {
            // The Kochava event carries only the name, with no custom fields.
            Tracker.sendEvent(new Tracker.Event(event));
        }
    }

    /**
     * 上报带参数的事件
     *
     * @param event
     * @param parms key，value，key，value
     */
    public static void logEventReport(String event, String... parms) {

        // parms must alternate key and value, so an odd length throws before anything is reported.
        // ("from","main","n","2") gives two pairs; ("from") throws RuntimeException.
        int count = parms.length;
        if (count % 2 != 0) {
            throw new RuntimeException("parms must key-value group");
        }

        JSONObject object = new JSONObject();
        HashMap<String, String> map = new HashMap<>();

        try {
            // Steps by two, so parms[i] is a key and parms[i+1] is its value. A repeated key keeps
            // the later value, because HashMap.put overwrites. If JSONObject.put throws, for
            // example on a null key, the loop stops at that pair, and the pairs already in map are
            // still reported.
            for (int i = 0; i < count; i += 2) {
                object.put(parms[i], parms[i + 1]);
                map.put(parms[i], parms[i + 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same map, possibly partial after a caught exception, goes to EventReporter, which
        // counts the event with value 1.
        EventReporter.onEventB(DockerApplication.getAppContext(), event, map);
        // Kochava
        if (eventWhitelist.contains(event)) {
            // Each map entry becomes a custom field. addCustom's return value is assigned back, so
            // the event that is sent is the one returned by the last addCustom call.
            Tracker.Event amplitudeEvent = new Tracker.Event(event);
            Set<Map.Entry<String, String>> entrys = map.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                amplitudeEvent = amplitudeEvent.addCustom(entry.getKey(), entry.getValue());
            }
            Tracker.sendEvent(amplitudeEvent);
        }
    }

    /**
     * 版本记录以 "-" 连接，末尾的 "32" 为标记；返回上一次的版本
     */
    public static String getLastVersionCode() {
        // "0" is returned on the first call, when the history ends in a single "32" entry, and on
        // any exception.
        String lastVersion = "0";
        try {
            SharedPreferences sp = PrefsHelper2.getSharedPreferences(LAST_VERSION_CODE);
            String history = sp.getString(LAST_VERSION_CODE, "");
            // First call: no history yet, so "0-32" is stored and "0" is returned. A later call
            // then finds "32" at the end and returns the "0" before it.
            if (TextUtils.isEmpty(history)) {
                // commit() writes synchronously, so the marker is stored before this method
                // returns.
                sp.edit().putString(LAST_VERSION_CODE, "0-32").commit();
                return lastVersion;
            }
            // Trace for "0-32-57": latest is "57", not the marker, so "57" is returned and
            // "0-32-57-32" is stored. The next call sees "32" at the end and returns
            // versions[length-2], which is "57" again.
            String[] versions = history.split("-");
            String latest = versions[versions.length - 1];
            // A history of just "32" makes versions[length-2] index -1. The resulting exception is
            // caught below and "0" is returned.
            if (latest.equals("32")) {
                return versions[versions.length - 2];
            }
            lastVersion = latest;
            sp.edit().putString(LAST_VERSION_CODE, history + "-32").commit();
            return lastVersion;
        } catch (Exception e) {
            e.printStackTrace();
            return lastVersion;
        }
    }

    /**
     * Initialized once during class initialization. The EventWhitelist constructor reads only
     * compile-time string constants of this class, so those names are set when it fills the set.
     */
    private static final Set<String> eventWhitelist = new EventWhitelist();

    /**
     * In EventWhitelist, so this event is also sent to Kochava.
     */
    public final static String LOCKER_PAGE_SHOW = "locker_page_show";

    /**
     * Holds the same string as LOCKER_PAGE_OPERATE_STATE below, so both constants report under one
     * event name.
     */
    public final static String LOCKER_PAGE_STATE_OPERATOR = "locker_page_operate_state";

    public final static String LOCKER_PAGE_TURN_DIALOG = "locker_page_turn_dialog";
    public final static String LOCKER_PAGE_TURN_ON = "locker_page_turn_on";
    public final static String LOCKER_PAGE_TURN_NOTNOW = "locker_page_turn_notnow";

    public final static String LOCKER_PAGE_UNLOCK = "locker_page_click_unlock";
    public final static String LOCKER_PAGE_CARMARE = "locker_page_click_camera";
    public final static String LOCKER_PAGE_PHONE = "locker_page_click_phone";

    public final static String LOCKER_PAGE_CLICK_MAGIC_STICK = "locker_page_click_magic_stick";

    public final static String LOCKER_PAGE_ABAOUT = "locker_page_about";
    public final static String LOCKER_PAGE_SETTING = "locker_page_setting";

    public final static String LOCKER_PAGE_OPERATE_STATE = "locker_page_operate_state";

    public final static String LOCKER_PAGE_CLICK_REC_PIC = "locker_page_click_rec_pic";
    public final static String LOCKER_PAGE_CLICK_REC_PIC_SET_SCREEN = "locker_page_click_rec_set_screen";
    public final static String LOCKER_PAGE_CLICK_REC_PIC_PRESERVATION = "locker_page_click_rec_preservation";

    public final static String LOCKER_PAGE_CLICK_MY_ALBUM = "locker_page_click_my_album";
    public final static String LOCKER_PAGE_CLICK_MY_ALBUM_CONFIRM = "locker_page_click_my_album_confirm";

    public final static String LOCKER_PAGE_CLICK_MY_EDIT = "locker_page_click_my_edit";
    public final static String LOCKER_PAGE_CLICK_MY_EDIT_SELECT = "locker_page_click_my_edit_select";
    public final static String LOCKER_PAGE_CLICK_MY_EDIT_DELETE = "locker_page_click_my_edit_delete";
    public final static String LOCKER_PAGE_CLICK_MY_EDIT_CANCEL = "locker_page_click_my_edit_cancel";

    public final static String LOCKER_PAGE_CLICK_MY_DOWNLOAD_PIC = "locker_page_click_my_download_pic";
    public final static String LOCKER_PAGE_CLICK_MY_DOWNLOAD_PIC_SET = "locker_page_click_my_download_pic_set";


    public final static String LOCKER_PAGE_ENABLE_SHOW = "locker_page_notify_show";
    public final static String LOCKER_PAGE_ENABLE_NOTIRY = "locker_page_notify_enable";

}
