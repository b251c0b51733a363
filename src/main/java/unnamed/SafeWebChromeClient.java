/*
 * Chrome client that lets a SafeWebView handle its JavaScript interfaces. On progress and title
 * changes, it asks the view to inject its interfaces. JavaScript prompts go to the view's handler
 * first and fall back to default handling when the handler returns false or throws. Exceptions
 * from the view are printed and not rethrown.
 */
package unnamed;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.qihoo.magic.ui.SafeWebView;

public class SafeWebChromeClient extends WebChromeClient {
    public SafeWebChromeClient() {
    }

    public void onProgressChanged(WebView webView, int newProgress) {
        try {
            if(webView instanceof SafeWebView) {
                ((SafeWebView)webView).injectJavascriptInterfaces(webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The superclass call runs after the injection attempt, whether or not that attempt threw.
        super.onProgressChanged(webView, newProgress);
    }

    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        try {
            // Returning true tells the WebView the prompt was handled, so no default prompt dialog
            // is shown.
            if(webView instanceof SafeWebView && ((SafeWebView)webView).handleJsInterface(webView, url, message, defaultValue, jsPromptResult)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
	}
    /**
     * Unlike onProgressChanged, this method does not call the superclass.
     */
    public void onReceivedTitle(WebView webView, String title) {
        try {
            if(webView instanceof SafeWebView) {
                ((SafeWebView)webView).injectJavascriptInterfaces(webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
