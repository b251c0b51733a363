// Stand-in for Google Mobile Ads' InterstitialAd: serves no ad; loadAd reports no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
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

    /**
     * Nothing was loaded, so nothing is shown.
     */
    public void show() {
    }
}
