/*
 * Exposes device and app information to JavaScript in a WebView through @JavascriptInterface
 * methods. It reports the model, installed packages, supported ABIs, this app's version, and
 * whether an intent URI resolves. It can open the feedback screen or an intent, and it keeps a
 * lottery draw counter in the userInfo preferences. Lists are returned as JSON array strings, and
 * most failures are swallowed and give an empty or zero result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.qihoo.magic.FeedbackActivity;

import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfoBridge {
    public static final String KEY_PHONE_NUMBER = "number";
    public static final String KEY_TIME = "count";
    public static final String PREF_NAME = "userInfo";
    public static final String TIMER = "timer";
    private final int maxDrawTimes = 5;
    Context context;
    private SharedPreferences prefs;

    public DeviceInfoBridge(Context ctx) {
        this.context = ctx;
        this.prefs = this.context.getSharedPreferences(PREF_NAME, 0);
    }

    @JavascriptInterface
    public String getModel() {
        return Build.MODEL;
    }

    @JavascriptInterface
    public String getInstalledPackages() {
        JSONArray jsonArray = new JSONArray();
        try {
            // Flags 0 requests no extra package details; if an exception occurs, the array keeps
            // whatever was added before it.
            List<PackageInfo> packageInfos = new PackageListHelper(this.context).getInstalledPackages(0);
            for (PackageInfo info : packageInfos) {
                jsonArray.put(info.packageName);
            }
        } catch (Exception e) {
        }
        return jsonArray.toString();
    }

    @JavascriptInterface
    public String getPackageInfo() {
        JSONArray jsonArray = new JSONArray();
        try {
            List<PackageInfo> packageInfos = new PackageListHelper(this.context).getInstalledPackages(0);
            for (PackageInfo info : packageInfos) {
                // Each entry has the form {"package": name, "versionCode": code}.
                JSONObject item = new JSONObject();
                item.put("package", info.packageName);
                item.put("versionCode", info.versionCode);

                jsonArray.put(item);
            }
        } catch (Exception e) {
        }
        return jsonArray.toString();
    }

    @JavascriptInterface
    public String getSupportAbis() {
        // A set drops duplicates, because the legacy fields and the newer lists can name the same
        // ABI.
        HashSet<String> stringSet = new HashSet<>();
        stringSet.add(Build.CPU_ABI);
        stringSet.add(Build.CPU_ABI2);
        // The SUPPORTED_* arrays exist from API 21, but this check requires a level above 21, so
        // API 21 uses only the two legacy fields.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            for (String string : Build.SUPPORTED_ABIS) {
                stringSet.add(string);
            }
            for (String string : Build.SUPPORTED_32_BIT_ABIS) {
                stringSet.add(string);
            }
            for (String string : Build.SUPPORTED_64_BIT_ABIS) {
                stringSet.add(string);
            }
        }
        JSONArray jsonArray = new JSONArray();
        for (String abi : stringSet) {
            jsonArray.put(abi);
        }
        return jsonArray.toString();
    }

    @JavascriptInterface
    public int getVersionCode() {
        int version = 0;
        try {
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return version;
        }
    }

    @JavascriptInterface
    public String getVersionName() {
        String versionName = "";
        try {
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return versionName;
        }
    }

    @JavascriptInterface
    public boolean isExist(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            try {
                // Returns true only if some activity resolves the parsed intent; an empty or
                // malformed URI gives false.
                if (this.context.getPackageManager().resolveActivity(Intent.parseUri(uri, Intent.URI_INTENT_SCHEME), 0) == null) {
                    return false;
                }
                return true;
            } catch (URISyntaxException e) {
            }
        }
        return false;
    }

    @JavascriptInterface
    public void openFeedBack() {
        this.context.startActivity(new Intent(this.context, FeedbackActivity.class));
    }

    @JavascriptInterface
    public void openIntent(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            try {
                // Adding BROWSABLE and clearing the explicit component and selector means the
                // intent resolves only through intent filters, and a matching activity must
                // declare the browsable category.
                Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // Any failure to parse or start the intent, such as no matching activity, is
                // ignored.
                this.context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @JavascriptInterface
    public String getDrawLotteryPhoneNumber() {
        return this.prefs.getString(KEY_PHONE_NUMBER, "");
    }

    @JavascriptInterface
    public String getDrawLotteryMID() {
        return DeviceIdUtils.getDeviceId(this.context, "");
    }

    @JavascriptInterface
    public int getDrawLotteryTime() {
        return this.prefs.getInt(KEY_TIME, 0);
    }

    @JavascriptInterface
    public void setDrawLotteryTime(String number) {
        if (!TextUtils.isEmpty(number)) {
            // The argument must be a decimal integer; parseInt throws on anything else, and
            // nothing here catches it.
            int time = Integer.parseInt(number);
            // Values above 10 are reduced modulo 10 and then capped at 5. For example, 23 becomes
            // 3, 8 becomes 5, and 10 stays 10 and is then capped to 5.
            if (time > 10) {
                time %= 10;
            }
            // commit writes synchronously, so the value is stored before this method returns.
            this.prefs.edit().putInt(KEY_TIME, time > 5 ? 5 : time).commit();
        }
    }
}
