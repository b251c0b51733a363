/*
 * Immutable settings for the push notification, built from the config's "notify" object. When
 * enabled is true, title, content, dest and url are required, and a missing one makes parse log a
 * warning and return null. type is optional and defaults to 0. A disabled section parses to an
 * object with type -1 and null strings. For example, {"enabled":false} gives a non-null config
 * that PushManager never shows.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushNotifyConfig {
    public final boolean enabled;
    public final int type;
    public final String title;
    public final String content;
    public final String dest;
    public final String url;

    private PushNotifyConfig(JSONObject notifyJson) throws JSONException {
        // enabled must be present as a boolean, or the constructor throws and parse returns null.
        this.enabled = notifyJson != null ? notifyJson.getBoolean("enabled") : false;
        this.type = this.enabled ? notifyJson.optInt("type", 0) : -1;
        this.title = this.enabled ? notifyJson.getString("title") : null;
        this.content = this.enabled ? notifyJson.getString("content") : null;
        this.dest = this.enabled ? notifyJson.getString("dest") : null;
        this.url = this.enabled ? notifyJson.getString("url") : null;
    }

    static PushNotifyConfig parse(JSONObject json) {
        if (json != null) {
            try {
                return new PushNotifyConfig(json);
            } catch (JSONException ex) {
                // The exception is not rethrown; callers see only a null result.
                Logger.w(PushConfigManager.tag, "PushNotify.parse failed!!!");
            }
        }

        return null;
    }
}
