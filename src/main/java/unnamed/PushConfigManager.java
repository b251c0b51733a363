/*
 * Holds the parsed push configuration as a lazily created singleton. The "notify" and "promotion"
 * sections are read from push_config.dat when the instance is built. tryReload parses the file
 * again only when its stored timestamp is newer than the time saved after the last successful
 * load. That saved time lives in the app's default-named SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qihoo.magic.DockerApplication;

import java.io.InputStream;

import org.json.JSONObject;

public class PushConfigManager {
    private PushNotifyConfig pushNotify;
    private PushPromotionConfig pushPromotion;

    public PushNotifyConfig getPushNotify() {
        return this.pushNotify;
    }

    public PushPromotionConfig getPushPromotion() {
        return this.pushPromotion;
    }

    /**
     * Volatile, so the double-checked creation in getInstance never hands out a half-built
     * instance to another thread.
     */
    private static volatile PushConfigManager instance;

    public static PushConfigManager getInstance() {
        if (instance == null) {
            synchronized (PushConfigManager.class) {
                if (instance == null) {
                    instance = new PushConfigManager();
                }
            }
        }

        return instance;
    }

    private PushConfigManager() {
        loadConfig();
    }

    public void tryReload() {
        long configTime = FileTimeUtils.getFileTimestamp(DockerApplication.getAppContext(),
                "push_config.dat");

        SharedPreferences preferences = DockerApplication.getAppContext().getSharedPreferences((String) null, Context.MODE_PRIVATE);
        long lastLoadTime = preferences.getLong(lastLoadTimeKey, 0);

        // A zero saved time means no load has succeeded yet, and in that case no reload is
        // attempted here. Only the stored copy's timestamp is compared, not the bundled one. For
        // example, with a saved time of 100, a stored file stamped 150 triggers a reload, while
        // one stamped 90 does not.
        if (lastLoadTime > 0 && configTime > lastLoadTime) {
            loadConfig();
        }
    }

    private static JSONObject readConfigJson() {
        InputStream inputStream = null;
        try {
            inputStream = FileTimeUtils.openLatestInputFile(DockerApplication.getAppContext(), "push_config.dat");
            String json = IoUtils2.readUTF8New(inputStream);
            // An empty file yields null rather than a parse error.
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return new JSONObject(json);
        } catch (Throwable ex) {
            Logger.e(tag, ex.getMessage(), ex);
        } finally {
            // The stream is closed on every path, including early returns and errors.
            IoUtils.closeQuietly(inputStream);
        }

        return null;
    }

    static final String tag = PushConfigManager.class.getSimpleName();

    private void loadConfig() {
        JSONObject pushJson = readConfigJson();

        if (pushJson != null) {
            JSONObject noticeJson = pushJson.optJSONObject("notify");
            // A missing section keeps the previous value. A present section that fails to parse
            // replaces the value with null.
            if (noticeJson != null) {
                this.pushNotify = PushNotifyConfig.parse(noticeJson);
            }

            Logger.d(tag, "Notice: " + this.pushNotify);

            JSONObject promotionJson = pushJson.optJSONObject("promotion");
            if (promotionJson != null) {
                this.pushPromotion = PushPromotionConfig.parse(promotionJson);
            }

            Logger.d(tag, "Promotion: " + this.pushPromotion);

            // The load time is saved only when the file was read, so a failed read never advances
            // it.
            saveLoadTime();
        }
    }

    private static String lastLoadTimeKey = "LAST_LOAD_TIME";

    private void saveLoadTime() {
        SharedPreferences preferences = DockerApplication.getAppContext().getSharedPreferences((String) null, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(lastLoadTimeKey, getConfigFileTimestamp());
        editor.commit();
    }

    public static long getConfigFileTimestamp() {
        long store = FileTimeUtils.getFileTimestamp(DockerApplication.getAppContext(),
                "push_config.dat");
        long asset = FileTimeUtils.getBundleTimestamp(DockerApplication.getAppContext(),
                "push_config.dat");

        // The newer of the stored and bundled copies' timestamps is used. For example, stored 0
        // and bundled 120 give 120.
        return Math.max(store, asset);
    }
}
