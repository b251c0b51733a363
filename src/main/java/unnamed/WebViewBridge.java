/*
 * Adapts an Android WebView to the CrashReport.WebViewInterface by forwarding each call to the
 * wrapped view, which must be non-null because no method checks it.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.crash.h5.H5JavaScriptInterface;

public final class WebViewBridge implements CrashReport.WebViewInterface {

    private WebView webView;
	
	public WebViewBridge(WebView webView) {
	    this.webView = webView;
	}

	@Override
	public final String getUrl() {
		return webView.getUrl();
	}
	
	@Override
	public final void setJavaScriptEnabled(boolean enable) {
		WebSettings webSettings = webView.getSettings();
		if(!webSettings.getJavaScriptEnabled()){
			webSettings.setJavaScriptEnabled(true);
		}
	}

	@Override
	public final void loadUrl(String url) {
		webView.loadUrl(url);
	}

	/**
	 * Makes hjsi reachable from page JavaScript under the given name, for pages loaded after this
	 * call.
	 */
	@Override
	public final void addJavascriptInterface(H5JavaScriptInterface hjsi,
			String name) {
		webView.addJavascriptInterface(hjsi,name);
	}

	@Override
	public final CharSequence getContentDescription() {
		return webView.getContentDescription();
	}
}
