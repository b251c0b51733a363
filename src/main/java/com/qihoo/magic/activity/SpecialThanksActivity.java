/*
 * Loads a web page into a SafeWebView with JavaScript on and a DeviceInfoBridge exposed, and
 * switches between content and error layouts by connectivity. loadUrl is the one place that shows
 * content, resets the progress bar and starts the load. isFinish lets a caller walk back through
 * web history before leaving.
 */
package com.qihoo.magic.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.qihoo.magic.ui.SafeWebView;

import info.cloneapp.mochat.in.goast.R;

import unnamed.ImmersiveActivity;
import unnamed.DeviceInfoBridge;
import unnamed.NetworkUtils;
import unnamed.SafeWebChromeClient;
import unnamed.SpecialThanksWebViewClient;

public class SpecialThanksActivity extends ImmersiveActivity implements View.OnClickListener {

    public SafeWebView webView;
    public ProgressBar progressBar;
    ViewGroup contentLayout;
    ViewGroup errorLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai);
        contentLayout = findViewById(R.id.fv);
        errorLayout = findViewById(R.id.fy);
        findViewById(R.id.cn).setOnClickListener(this);
        webView = findViewById(R.id.fw);
        progressBar = findViewById(R.id.fx);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can reach the bridge under the name droidplugin_app; JavaScript is enabled
        // first so the page can use it.
        webView.addJavascriptInterface(new DeviceInfoBridge(this), "droidplugin_app");
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new SpecialThanksWebViewClient(this, this));
        webView.setWebChromeClient(new SafeWebChromeClient());
        // When offline, only the error layout is shown, and the retry control gets its click
        // listener only in this branch.
        if (!NetworkUtils.isConnected(this)) {
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.fz).setOnClickListener(this);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            loadUrl("https://pages.example/fe/app/special_thanks.html");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cn:
                finish();
                break;
            case R.id.fz:
                // A retry while still offline does nothing and the error layout stays.
                if (NetworkUtils.isConnected(this)) {
                    loadUrl("https://pages.example/fe/app/special_thanks.html");
                }
                break;
        }
    }

    /**
     * Resets visibility itself, so a retry from the error state shows the content again.
     */
    public void loadUrl(String url) {
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        webView.loadUrl(url);
    }

    /**
     * Returns true only when there is no page to go back to; otherwise it steps back one page and
     * returns false.
     */
    public boolean isFinish() {
        boolean finish = true;
        if (webView.canGoBack()) {
            webView.goBack();
            finish = false;
        }
        return finish;
    }
}
