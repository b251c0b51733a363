/*
 * Sends blocking GET and POST requests with Apache HttpClient and routes them through a carrier
 * WAP proxy when the active mobile connection needs one. Each request method builds its request
 * and sets 30-second connect and read timeouts. It adds the proxy chosen by getApnProxy, runs the
 * request on the given client or on a new DefaultHttpClient, and returns the raw response. Any
 * exception aborts the request, is logged and yields null. The client's connection manager is then
 * shut down, even when the caller passed the client in.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class HttpUtils {

    private static final String TAG = HttpUtils.class.getSimpleName();

    /**
     * Returns an empty string, meaning no proxy, when there is no active network, when it is on
     * Wi-Fi, or when it is on a mobile network whose extra info matches none of the known WAP
     * access point names. The match is a lowercase substring test, so an APN written as "CMWAP"
     * still selects the proxy.
     */
    public static String getApnProxy(Context context) {
        String proxy = "";
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return proxy;
        }
        int netType = networkInfo.getType();
        if (netType == ConnectivityManager.TYPE_WIFI) {
            proxy = "";
        } else if (netType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (extraInfo != null) {
                extraInfo = extraInfo.toLowerCase();
                if (extraInfo.indexOf("cmwap") != -1 || extraInfo.indexOf("3gwap") != -1 || extraInfo.indexOf("uniwap") != -1) {
                    // 中国移动和联通GPRS接入点
                    proxy = "10.0.0.172";
                } else if (extraInfo.indexOf("ctwap") != -1) {
                    // 中国电信的接入点
                    proxy = "10.0.0.200";
                }
            }
        }
        return proxy;
    }

    public static HttpResponse doGet(Context context, String urlStr, Map datas, String encoding, HttpClient httpClient) {
        Log.i(TAG, "doGet:" + urlStr);
        if (null == httpClient) {
            httpClient = new DefaultHttpClient();
        }
        HttpGet httpGet = null;
        HttpResponse response = null;
        try {
            // Builds url?key=value&... and URL-encodes only the values, in the given charset; for
            // example {q: "a b"} with UTF-8 gives url?q=a+b. Keys and values must be Strings,
            // otherwise the cast throws and the method returns null.
            StringBuilder sb = new StringBuilder();
            sb.append(urlStr).append("?");
            if (null != datas && datas.size() != 0) {
                Iterator iter = datas.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    sb.append((String) entry.getKey()).append("=").append(URLEncoder.encode((String) entry.getValue(), encoding));
                    sb.append("&");
                }
                // Drops the trailing & left by the last entry.
                sb.deleteCharAt(sb.length() - 1);
            }
            httpGet = new HttpGet(sb.toString());

            HttpParams httpParams = new BasicHttpParams();
            // Both timeouts are in milliseconds: 30000 means 30 seconds for connecting and 30
            // seconds for waiting on data.
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            // 设置代理
            String proxy = getApnProxy(context);
            if (!TextUtils.isEmpty(proxy)) {
                // The proxy is always contacted on port 80.
                ConnRouteParams.setDefaultProxy(httpParams, new HttpHost(proxy, 80));
            }
            httpGet.setParams(httpParams);

            response = httpClient.execute(httpGet);
            return response;
        } catch (Exception e) {
            if (null != httpGet) {
                httpGet.abort();
            }
            Log.e(TAG, "", e);
        } finally {
            // Only a failed request shuts down the connection manager, so a returned response
            // stays readable.
            if (null != httpClient && null == response) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    /**
     * Sends the bytes as the raw request body and sets no content type here; the timeouts, proxy
     * and failure handling match doGet.
     */
    public static HttpResponse doPost(Context context, String urlStr, byte[] data,
                                      HttpClient httpClient) {
        Log.i(TAG, "doPost:" + urlStr);
        if (null == httpClient) {
            httpClient = new DefaultHttpClient();
        }
        HttpPost httpPost = null;
        HttpResponse response = null;
        try {
            httpPost = new HttpPost(urlStr);
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            // 设置代理
            String proxy = getApnProxy(context);
            if (!TextUtils.isEmpty(proxy)) {
                ConnRouteParams.setDefaultProxy(httpParams, new HttpHost(proxy, 80));
            }
            httpPost.setParams(httpParams);

            ByteArrayEntity be = new ByteArrayEntity(data);
            httpPost.setEntity(be);

            response = httpClient.execute(httpPost);
            return response;
        } catch (Exception e) {
            if (null != httpPost) {
                httpPost.abort();
            }
            Log.e(TAG, "", e);
        } finally {
            // A client supplied by the caller is shut down too when the request fails, so it
            // cannot be reused afterwards.
            if (null != httpClient && null == response) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }
}
