/*
 * Sends HTTP GET requests through the Apache client, using a carrier WAP proxy when the active
 * mobile network needs one. getProxyHost checks the active network: no network or Wi-Fi means no
 * proxy. On a mobile network, an APN name containing a known WAP marker maps to a fixed gateway
 * host. doGet builds the query string, applies 30-second timeouts and that proxy, and returns the
 * response or null.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpUtil {
  private static final String TAG = HttpUtil.class.getSimpleName();

  public static String getProxyHost(Context context) {
    String proxyHost = "";

    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when there is no connection, which gives the empty string;
    // doGet treats that as no proxy.
    NetworkInfo net = manager.getActiveNetworkInfo();
    if (net == null) {
      return proxyHost;

    }
    int type = net.getType();

    if ((type == ConnectivityManager.TYPE_WIFI)) {
      return proxyHost;

    } else if (type == ConnectivityManager.TYPE_MOBILE) {

      // For a mobile network, the extra info holds the APN name.
      String extraInfo = net.getExtraInfo();

      if (extraInfo != null) {
        // Matching is by substring on the lower-cased APN name, so "CMWAP" and "cmwap:gprs" both
        // select the first gateway.
        String value = extraInfo.toLowerCase();
        if (value.indexOf("cmwap") != -1 || value.indexOf("3gwap") != -1 || value
            .indexOf("uniwap") != -1) {
          proxyHost = "10.0.0.172";

        } else if (value.indexOf("ctwap") != -1) {
          proxyHost = "10.0.0.200";

        }
      }
    }
    return proxyHost;
  }

  /**
   * Returns null on any failure. On failure the finally block shuts down the connection manager
   * even of a client passed in, so that client cannot then be reused.
   */
  public static HttpResponse doGet(Context context, String url, Map<String, String> params,
      String encoding, HttpClient client) {
    Log.i(TAG, "doGet:" + url);

    HttpGet httpGet = null;
    if (client == null) {
      client = new DefaultHttpClient();

    }
    HttpResponse httpResponse = null;
    try {
      StringBuilder paramsBuilder = new StringBuilder();
      // The "?" is appended even without params, so a bare url becomes "url?". With params {a: "1
      // 2"} and UTF-8, the url becomes url?a=1+2, and the trailing "&" is removed after the loop.
      // Keys are not encoded.
      paramsBuilder.append(url).append("?");
      if (params != null && params.size() != 0) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
          paramsBuilder.append(entry.getKey()).append("=").append(
              URLEncoder.encode(entry.getValue(), encoding));
          paramsBuilder.append("&");
        }
        paramsBuilder.deleteCharAt(paramsBuilder.length() - 1);
      }
      httpGet = new HttpGet(paramsBuilder.toString()); // 提交方式

      BasicHttpParams httpParams = new BasicHttpParams();
      HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
      HttpConnectionParams.setSoTimeout(httpParams, 30000);
      String proxyHost = getProxyHost(context);
      if (!TextUtils.isEmpty(proxyHost)) {
        // The proxy is always used on port 80.
        HttpHost proxy = new HttpHost(proxyHost, 80);
        ConnRouteParams.setDefaultProxy(httpParams, proxy);

      }
      httpGet.setParams(httpParams); // 请求参数
      httpResponse = client.execute(httpGet); // 执行提交

    } catch (Exception e) {
      if (httpGet != null) {
        httpGet.abort();
      }
      Log.e(TAG, "", e);
    } finally {
      // The connection manager is shut down only when no response arrived, so on success the
      // caller can still read the response entity.
      if (client != null && httpResponse == null) {
        client.getConnectionManager().shutdown();
      }
    }
    return httpResponse;
  }
}
