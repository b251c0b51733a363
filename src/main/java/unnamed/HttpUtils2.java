package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP GET of the wallpaper API (DataRequestThread).
 */
public class HttpUtils2 {

    private static final String TAG = "HttpUtils2";

    /**
     * GETs url (which ends with "?") followed by the URL-encoded params as "k=v&...", and returns
     * the body read as UTF-8; null when the request fails or the status is not 200.
     */
    public static String downLoadData(String url, HashMap params) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            StringBuilder sb = new StringBuilder(url);
            if (params != null) {
                Iterator iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append("=")
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append("&");
                }
            }
            connection = (HttpURLConnection) new URL(sb.toString()).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            return IoUtils2.readUTF8New(in);
        } catch (IOException e) {
            Logger.w(TAG, "GET " + url, e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
