/*
 * Keeps link navigation inside the activity's WebView. Once a page finishes loading, it hides the
 * progress bar and shows the WebView; page start is ignored.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qihoo.magic.activity.SpecialThanksActivity;

public final class SpecialThanksWebViewClient extends WebViewClient {
    final SpecialThanksActivity activity;

    public SpecialThanksWebViewClient(SpecialThanksActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webview, String str) {
        activity.progressBar.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageStarted(WebView webview, String str, Bitmap bitmap) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String str) {
        // Loading the URL in the same view and returning true means the click is handled here, so
        // links never leave this WebView.
        webview.loadUrl(str);
        return true;
    }
}
