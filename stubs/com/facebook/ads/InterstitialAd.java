// Stand-in for Facebook Audience Network's InterstitialAd: serves no ad; loadAd reports no fill.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NoFillAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        setListener(listener);
    }

    public void loadAd() {
        postNoFill();
    }

    /**
     * Nothing was loaded, so there is nothing to show.
     */
    public boolean show() {
        return false;
    }
}
