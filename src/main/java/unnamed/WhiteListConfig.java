/*
 * Lazily created singleton holding an app list read from white_list.conf on first use. The file is
 * opened with FileTimeUtils.openLatestInputFile, parsed as JSON, and each entry of its apps array
 * is appended to a list. getWhiteList returns that list directly. A missing, empty or unparsable
 * file leaves the list empty.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.magic.DockerApplication;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 读取 white_list.conf 中的应用白名单
 */

public class WhiteListConfig {
    private static final String TAG = SurveyConfig.class.getSimpleName();

    private static WhiteListConfig instance;

    public static WhiteListConfig getInstance(){

        // Locking on the class means the file is loaded once even when several threads make the
        // first call together.
        synchronized (WhiteListConfig.class) {
            if (instance == null) {
                instance = new WhiteListConfig();
            }
        }

        return instance;
    }

    private ArrayList whiteList = new ArrayList();

    private WhiteListConfig() {
        loadWhiteList();
    }

    private void loadWhiteList() {
        JSONObject jsonObj = readWhiteListJson();

        if (jsonObj != null) {
                // optJSONArray returns null when apps is absent or not an array, which leaves the
                // list empty.
                JSONArray array = jsonObj.optJSONArray("apps");
                if (array != null) {
                    final int len = array.length();
                    for (int i = 0; i < len; i++) {
                        // optString turns each entry into a string, so the list holds only
                        // strings, in file order, duplicates included.
                        final String app = array.optString(i);
                        whiteList.add(app);
                    }
                }
        }
    }

    private static JSONObject readWhiteListJson() {
        JSONObject result = null;
        InputStream inputStream = null;
        try {
            inputStream = FileTimeUtils.openLatestInputFile(DockerApplication.getAppContext(), "white_list.conf");
            String configJsonString = IoUtils2.readUTF8New(inputStream);

            if (!TextUtils.isEmpty(configJsonString)) {
                result = new JSONObject(configJsonString);
            }

        } catch (Throwable e) {
            // Any Throwable, including a JSON syntax error, is logged only when debug logging is
            // on and results in null.
            if (DebugConfig.DEBUG_LOG) Log.e(TAG, e.getMessage(), e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return result;
    }

    /**
     * Returns the shared list itself, so any change a caller makes is seen by every later caller.
     */
    public ArrayList getWhiteList() {
        return whiteList;
    }
}
