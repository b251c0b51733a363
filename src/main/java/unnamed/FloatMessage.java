/*
 * Models one floating-window message: an id, display text, a display duration and a jump target
 * chosen by JumpType. Only the fields for that target type carry meaning. parseFromJson builds a
 * message from the JSON that toString writes, reading back only the fields of the stored jumpType.
 * The new*Msg factories build messages in code and return null when a required string is empty.
 * removeMsg deletes the entry stored in EncryptedPrefs under the message id. toString does not
 * write duration or reportKey, so both fall back to their defaults after a round trip through
 * JSON.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class FloatMessage {
    /**
     * Process name constants made from a package name plus optional process suffixes; none of the
     * code here reads them.
     */
    public static final String PROCESS_NAME_GUARD_PROCESS = "com.example.securityapp:GuardService";
    public static final String PROCESS_NAME_FLOATWIN_PROCESS = "com.example.securityapp:FloatWindow";
    public static final String PROCESS_NAME_UI_PROCESS = "com.example.securityapp";

    /**
     * id
     */
    public String id = "";

    /**
     * 报表上报key
     */
    public int reportKey = 0;

    /**
     * 显示内容
     */
    public String content = "";

    /**
     * 最大显示时间，默认8秒
     */
    public long duration = 8 * 1000;

    /**
     * 跳转类型
     */
    public JumpType jumpType = JumpType.NO_JUMP;

    /**
     * 启动包名
     */
    public String jumpAppPkg = "";

    /**
     * 启动activity名称
     */
    public String jumpAppActivity = "";

    /**
     * 启动action
     */
    public String jumpAction = "";

    /**
     * 启动参数
     */
    public Map jumpParams = new HashMap();

    /**
     * 插件名称
     */
    public String jumpPluginName = "";

    /**
     * 插件主类
     */
    public String jumpPluginActivity = "";

    /**
     * 插件最小版本
     */
    public int jumpPluginMinVersion = 100;

    /**
     * 跳转url
     */
    public String jumpUrl = "";

    /**
     * 跳转url的方式
     */
    public UrlJumpType jumpUrlJumpType = UrlJumpType.BROWSER;

    /**
     * 跳转广播的action
     */
    public String jumpBroadcastAction = "";

    /**
     * 跳转广播的目标进程
     */
    public String jumpBroadcastProcess = "";

    /**
     * Never returns null. Null or empty text yields a default NO_JUMP message with empty id and
     * content. A JSONException from a missing required key stops parsing and is swallowed, so
     * fields set before it stay set. For example, {"id":"a","content":"b","jumpType":0} with no
     * jumpAppPkg returns jumpType APP_JUMP with id "a", content "b" and an empty package.
     */
    public static FloatMessage parseFromJson(String text) {
        FloatMessage msg = new FloatMessage();
        try {
            if (!TextUtils.isEmpty(text)) {
                JSONObject object = new JSONObject(text);
                msg.id = object.getString("id");
                msg.content = object.getString("content");
                // A code that matches no branch, such as -1 or 7, leaves jumpType at NO_JUMP and
                // reads no jump fields.
                int jumpType = object.getInt("jumpType");
                if (jumpType == JumpType.APP_JUMP.getCode()) {
                    msg.jumpType = JumpType.APP_JUMP;
                    msg.jumpAppPkg = object.getString("jumpAppPkg");
                    msg.jumpAppActivity = object.getString("jumpAppActivity");
                    // optString yields an empty string when jumpAction is absent, so jumpAction is
                    // optional while the package and activity are required.
                    msg.jumpAction = object.optString("jumpAction");
                    msg.jumpParams = parseJumpParams(object);
                } else if (jumpType == JumpType.PLUGIN_JUMP.getCode()) {
                    msg.jumpType = JumpType.PLUGIN_JUMP;
                    msg.jumpPluginName = object.getString("jumpPluginName");
                    msg.jumpPluginActivity = object.getString("jumpPluginActivity");
                    msg.jumpPluginMinVersion = object.getInt("jumpPluginMinVersion");
                    msg.jumpAction = object.optString("jumpAction");
                    msg.jumpParams = parseJumpParams(object);
                } else if (jumpType == JumpType.URL_JUMP.getCode()) {
                    msg.jumpType = JumpType.URL_JUMP;
                    msg.jumpUrl = object.getString("jumpUrl");
                    // An absent key yields -1. That value and any code other than 0 or 1 fall
                    // through to BROWSER.
                    int dfJumpType = object.optInt("jumpUrlJumpType", -1);
                    if (dfJumpType == UrlJumpType.BROWSER.getCode()) {
                        msg.jumpUrlJumpType = UrlJumpType.BROWSER;
                    } else if (dfJumpType == UrlJumpType.WEB_VIEW.getCode()) {
                        msg.jumpUrlJumpType = UrlJumpType.WEB_VIEW;
                    } else {
                        msg.jumpUrlJumpType = UrlJumpType.BROWSER;
                    }
                } else if (jumpType == JumpType.BROADCAST_JUMP.getCode()) {
                    msg.jumpType = JumpType.BROADCAST_JUMP;
                    msg.jumpBroadcastAction = object.getString("jumpBroadcastAction");
                    msg.jumpBroadcastProcess = object.getString("jumpBroadcastProcess");
                    msg.jumpParams = parseJumpParams(object);
                }
            }
        } catch (JSONException e) {
        }
        return msg;
    }

    /**
     * Copies only the top-level entries of the "jumpParams" object. Values keep their JSON types,
     * so nested objects stay JSONObject instances. Returns an empty map, never null, when the key
     * is missing or is not an object.
     */
    protected static Map parseJumpParams(JSONObject object) throws JSONException {
        Map maps = new HashMap();
        JSONObject jsonJumpParams = object.optJSONObject("jumpParams");
        if (jsonJumpParams != null) {
            Iterator keys = jsonJumpParams.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = jsonJumpParams.get(key);
                maps.put(key, value);
            }
        }
        return maps;
    }

    /**
     * Returns null unless both id and content are non-empty, so callers must check for null.
     */
    public static FloatMessage newNoJumpMsg(String id, String content) {
        FloatMessage msg = null;
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(content)) {
            msg = new FloatMessage();
            msg.id = id;
            msg.content = content;
            msg.jumpType = JumpType.NO_JUMP;
        }
        return msg;
    }

    /**
     * The package and activity are required. jumpAction and params are stored unchecked and may be
     * null; with null params, toString omits jumpParams.
     */
    public static FloatMessage newAppJumpMsg(String id, String content, String jumpAppPkg,
                                             String jumpAppActivity, String jumpAction, Map params) {
        FloatMessage msg = null;
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(jumpAppPkg)
                && !TextUtils.isEmpty(jumpAppActivity)) {
            msg = new FloatMessage();
            msg.id = id;
            msg.content = content;
            msg.jumpType = JumpType.APP_JUMP;
            msg.jumpAppPkg = jumpAppPkg;
            msg.jumpAppActivity = jumpAppActivity;
            msg.jumpAction = jumpAction;
            msg.jumpParams = params;
        }
        return msg;
    }

    /**
     * The plugin name and activity are required. The minimum version is stored as given, with no
     * range check.
     */
    public static FloatMessage newPluginJumpMsg(String id, String content, String jumpPluginName,
                                                int jumpPluginMinVersion, String jumpPluginActivity, String jumpAction,
                                                Map params) {
        FloatMessage msg = null;
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(jumpPluginName)
                && !TextUtils.isEmpty(jumpPluginActivity)) {
            msg = new FloatMessage();
            msg.id = id;
            msg.content = content;
            msg.jumpType = JumpType.PLUGIN_JUMP;
            msg.jumpPluginName = jumpPluginName;
            msg.jumpPluginMinVersion = jumpPluginMinVersion;
            msg.jumpPluginActivity = jumpPluginActivity;
            msg.jumpAction = jumpAction;
            msg.jumpParams = params;
        }
        return msg;
    }

    /**
     * Only the URL string is checked. A null jumpType is stored as is, and toString then leaves
     * out jumpUrlJumpType.
     */
    public static FloatMessage newUrlJumpMsg(String id, String content, String Url, UrlJumpType jumpType) {
        FloatMessage msg = null;
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(Url)) {
            msg = new FloatMessage();
            msg.id = id;
            msg.content = content;
            msg.jumpType = JumpType.URL_JUMP;
            msg.jumpUrl = Url;
            msg.jumpUrlJumpType = jumpType;
        }
        return msg;
    }

    /**
     * Both the broadcast action and the target process must be non-empty, or null is returned.
     */
    public static FloatMessage newBroadcastJumpMsg(String id, String content, String action, String process) {
        FloatMessage msg = null;
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(action)
                && !TextUtils.isEmpty(process)) {
            msg = new FloatMessage();
            msg.id = id;
            msg.content = content;
            msg.jumpType = JumpType.BROADCAST_JUMP;
            msg.jumpBroadcastAction = action;
            msg.jumpBroadcastProcess = process;
        }
        return msg;
    }

    public String getId() {
        return this.id;
    }

    public int getReportKey() {
        return reportKey;
    }

    public void setReportKey(int reportKey) {
        this.reportKey = reportKey;
    }

    public JumpType getJumpType() {
        return this.jumpType;
    }

    public String getContent() {
        return this.content;
    }

    public String getJumpAppPkg() {
        return this.jumpAppPkg;
    }

    public String getJumpAppActivity() {
        return this.jumpAppActivity;
    }

    public String getJumpAction() {
        return jumpAction;
    }

    public Map getJumpParams() {
        return jumpParams;
    }

    public String getJumpPluginName() {
        return jumpPluginName;
    }

    public String getJumpPluginActivity() {
        return jumpPluginActivity;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public UrlJumpType getJumpUrlJumpType() {
        return jumpUrlJumpType;
    }

    public String getJumpBroadcastProcess() {
        return jumpBroadcastProcess;
    }

    public int getJumpPluginMinVersion() {
        return jumpPluginMinVersion;
    }

    public String getJumpBroadcastAction() {
        return jumpBroadcastAction;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long durationTemp) {
        this.duration = durationTemp;
    }

    /**
     * Writes every jump field whatever the jumpType, so parseFromJson can read any branch from
     * this output. Param entries with a null key or value are skipped. Any exception during
     * writing is swallowed.
     */
    @Override
    public String toString() {
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.object();
            stringer.key("id").value(id);
            stringer.key("content").value(content);
            stringer.key("jumpType").value(jumpType.getCode());
            stringer.key("jumpAppPkg").value(jumpAppPkg);
            stringer.key("jumpAppActivity").value(jumpAppActivity);
            stringer.key("jumpPluginName").value(jumpPluginName);
            stringer.key("jumpPluginActivity").value(jumpPluginActivity);
            stringer.key("jumpPluginMinVersion").value(jumpPluginMinVersion);
            stringer.key("jumpAction").value(jumpAction);
            if (jumpParams != null) {
                stringer.key("jumpParams");
                stringer.object();
                final Set<Map.Entry> entrys = jumpParams.entrySet();
                for (Map.Entry entry : entrys) {
                    if (entry != null) {
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        if (key != null && value != null) {
                            stringer.key(key).value(value);
                        }
                    }
                }
                stringer.endObject();
            }
            stringer.key("jumpUrl").value(jumpUrl);
            if (jumpUrlJumpType != null) {
                stringer.key("jumpUrlJumpType").value(jumpUrlJumpType.getCode());
            }
            stringer.key("jumpBroadcastAction").value(jumpBroadcastAction);
            stringer.key("jumpBroadcastProcess").value(jumpBroadcastProcess);
            stringer.endObject();
        } catch (Throwable e) {
        }
        return stringer.toString();
    }


    /**
     * The message id is the preference key. A null context leaves the stored entry untouched.
     */
    public void removeMsg(Context context) {
        if (context != null) {
            EncryptedPrefs.getInstance(context).remove(id);
        }
    }

    public int getTipType() {
        return 0;
    }

    public Bitmap getPushTipIcon() {
        return null;
    }

    public Bitmap getPushFloatIcon() {
        return null;
    }

    public long getPushIconShowTime() {
        return 0;
    }
}
