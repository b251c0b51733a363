/*
 * Lazily created singleton that loads two survey URLs from survey_config.conf when first
 * requested. The constructor opens the file through FileTimeUtils.openLatestInputFile, parses it
 * as JSON and keeps en_url and hindi_url. The getters return null when the file is missing, empty
 * or unparsable.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.magic.DockerApplication;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取 survey_config.conf 中的调查地址
 */

public class SurveyConfig {
    private static final String TAG = SurveyConfig.class.getSimpleName();

    private static SurveyConfig instance;

    public static SurveyConfig getInstance(){

        // Locking on the class means only one instance is created even with concurrent callers;
        // the file is read while the lock is held.
        synchronized (SurveyConfig.class) {
            if (instance == null) {
                instance = new SurveyConfig();
            }
        }

        return instance;
    }

    private String englishUrl;
    private String hindiUrl;

    private SurveyConfig() {
        loadSurveyConfig();
    }

    private void loadSurveyConfig() {
        JSONObject jsonObj = readConfigJson();

        if (jsonObj != null) {
            try {
                englishUrl = jsonObj.getString("en_url");
                // getString throws when a key is absent. If en_url exists but hindi_url does not,
                // englishUrl stays set and hindiUrl stays null.
                hindiUrl = jsonObj.getString("hindi_url");
            } catch (JSONException e) {
                if (DebugConfig.DEBUG_LOG) Log.w(TAG, "parse survey info failed!!!");
            }
        }
    }

    private static JSONObject readConfigJson() {
        JSONObject result = null;
        InputStream inputStream = null;
        try {
            inputStream = FileTimeUtils.openLatestInputFile(DockerApplication.getAppContext(), "survey_config.conf");
            String configJsonString = IoUtils2.readUTF8New(inputStream);

            if (!TextUtils.isEmpty(configJsonString)) {
                result = new JSONObject(configJsonString);
            }

        } catch (Throwable e) {
            if (DebugConfig.DEBUG_LOG) Log.e(TAG, e.getMessage(), e);
        } finally {
            // Runs on every path, including after a parse failure.
            IoUtils.closeQuietly(inputStream);
        }
        return result;
    }

    public String getEnglishUrl() {
        return englishUrl;
    }

    public String getHindiUrl() {
        return hindiUrl;
    }
}
