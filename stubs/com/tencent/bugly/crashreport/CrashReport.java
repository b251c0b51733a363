// Stand-in for Tencent Bugly's CrashReport: keeps the settings and logs caught exceptions locally; uploads nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.h5.H5JavaScriptInterface;

import java.util.Map;

public class CrashReport {
    private static final String TAG = "CrashReport";
    /** Crash type handed to the callback for an exception the app caught and posted. */
    private static final int TYPE_CAUGHT = 0;

    private static UserStrategy sStrategy;
    private static String sUserId;

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        sStrategy = strategy;
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    /**
     * Logs the exception with the extras the strategy's callback adds. Nothing leaves the device.
     */
    public static void postCatchedException(Throwable e) {
        if (e == null) {
            return;
        }
        Map<String, String> extras = null;
        UserStrategy strategy = sStrategy;
        if (strategy != null && strategy.getCrashHandleCallback() != null) {
            try {
                extras = strategy.getCrashHandleCallback().onCrashHandleStart(TYPE_CAUGHT,
                        e.getClass().getName(), e.getMessage(), Log.getStackTraceString(e));
            } catch (Throwable ignored) {
            }
        }
        Log.w(TAG, "caught exception, user " + sUserId + ", extras " + extras, e);
    }

    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) {
        }
    }

    /**
     * Called when a crash is handled; the returned map is added to the report.
     */
    public static class CrashHandleCallback {
        public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                String errorMessage, String errorStack) {
            return null;
        }
    }

    /**
     * A web view whose page errors the crash reporter can watch.
     */
    public interface WebViewInterface {
        String getUrl();

        void setJavaScriptEnabled(boolean enable);

        void loadUrl(String url);

        void addJavascriptInterface(H5JavaScriptInterface jsInterface, String name);

        CharSequence getContentDescription();
    }
}
