// Stand-in for Google Mobile Ads' NativeExpressAdView: an empty view; loadAd reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * The listener's onAdFailedToLoad gets AdRequest.ERROR_CODE_NO_FILL, posted on the main looper.
     */
    public void loadAd(AdRequest request) {
        NoFillPoster.post(adListener);
    }
}
