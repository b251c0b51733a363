package com.qihoo.magic.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * WebView whose JavaScript bridge objects are safe on old systems: from API 17 the platform's
 * addJavascriptInterface exposes only @JavascriptInterface methods; below it the objects are kept
 * here, each page gets small JS stubs (SafeWebChromeClient calls injectJavascriptInterfaces), and
 * the stubs call back through prompt(), answered by handleJsInterface. Arguments are strings.
 */
public class SafeWebView extends WebView {
    private static final String PROMPT_TAG = "safe_js_bridge:";
    private final Map<String, Object> jsInterfaces = new HashMap<>();

    public SafeWebView(Context context) {
        super(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            super.addJavascriptInterface(object, name);
        } else {
            jsInterfaces.put(name, object);
        }
    }

    public void injectJavascriptInterfaces(WebView webView) {
        if (jsInterfaces.isEmpty()) {
            return;
        }
        StringBuilder js = new StringBuilder("javascript:(function(){");
        for (Map.Entry<String, Object> entry : jsInterfaces.entrySet()) {
            String name = entry.getKey();
            js.append("if(!window.").append(name).append("){window.").append(name).append("={");
            for (Method method : entry.getValue().getClass().getMethods()) {
                if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                js.append(method.getName()).append(":function(){return prompt('").append(PROMPT_TAG)
                        .append("'+JSON.stringify({obj:'").append(name).append("',func:'")
                        .append(method.getName()).append("',args:Array.prototype.slice.call(arguments)}));},");
            }
            js.append("};}");
        }
        js.append("})()");
        webView.loadUrl(js.toString());
    }

    public boolean handleJsInterface(WebView webView, String url, String message, String defaultValue,
                                     JsPromptResult result) {
        if (message == null || !message.startsWith(PROMPT_TAG)) {
            return false;
        }
        try {
            JSONObject call = new JSONObject(message.substring(PROMPT_TAG.length()));
            Object target = jsInterfaces.get(call.getString("obj"));
            JSONArray args = call.optJSONArray("args");
            int count = args != null ? args.length() : 0;
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(call.getString("func"))
                        && method.isAnnotationPresent(JavascriptInterface.class)
                        && method.getParameterTypes().length == count) {
                    Object[] values = new Object[count];
                    for (int i = 0; i < count; i++) {
                        values[i] = args.getString(i);
                    }
                    Object ret = method.invoke(target, values);
                    result.confirm(ret == null ? "" : String.valueOf(ret));
                    return true;
                }
            }
        } catch (Exception e) {
            // fall through: the call is answered with nothing
        }
        result.cancel();
        return true;
    }
}
