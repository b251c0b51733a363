/*
 * Immutable settings for the promotion dialog, built from the config's "promotion" object. When
 * enabled is true, title, content, dest, url, ok and cancel are all required strings, and any
 * missing one makes parse log a warning and return null. type is optional and defaults to 0. A
 * disabled section gets type -1 and null texts, with "OK" and "Cancel" as button labels.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushPromotionConfig {
    public final boolean enabled;
    public final int type;
    public final String title;
    public final String content;
    public final String dest;
    public final String url;
    public final String okText;
    public final String cancelText;

    private PushPromotionConfig(JSONObject promotionJson) throws JSONException {
        this.enabled = promotionJson != null ? promotionJson.getBoolean("enabled") : false;
        this.type = this.enabled ? promotionJson.optInt("type", 0) : -1;
        this.title = this.enabled ? promotionJson.getString("title") : null;
        this.content = this.enabled ? promotionJson.getString("content") : null;
        this.dest = this.enabled ? promotionJson.getString("dest") : null;
        this.url = this.enabled ? promotionJson.getString("url") : null;
        // Button labels fall back to fixed English text only when the section is disabled. An
        // enabled section must supply both.
        this.okText = this.enabled ? promotionJson.getString("ok") : "OK";
        this.cancelText = this.enabled ? promotionJson.getString("cancel") : "Cancel";
    }

    static PushPromotionConfig parse(JSONObject json) {
        if (json != null) {
            try {
                return new PushPromotionConfig(json);
            } catch (JSONException ex) {
                // On failure the same warning is logged as for the notify section, and null is
                // returned.
                Logger.w(PushConfigManager.tag, "PushNotify.parse failed!!!");
            }
        }

        return null;
    }
}
