/*
 * Reacts to one Facebook interstitial load. On success it delays the next open-app ad by 4 hours,
 * broadcasts success, finishes the main activity and shows AdManager.interstitialAd. On error it
 * logs, destroys the current ad and asks AdManager for the next position.
 */
package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.qihoo.magic.DockerApplication;

/**
 * Handles Facebook interstitials. On error the chain moves from 7 to 8, 11 and 12, then to AdMob
 * 9; the AdMob listener continues from 9 to 10.
 */
class FbInterstitialListener implements InterstitialAdListener {
    final AdManager manager;
    final int position;
    
    FbInterstitialListener(AdManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    public void onError(Ad ad, AdError error) {
        // A null error is logged as "unknown".
        AnalyticsEvents.logEventReport("event_ad_err", "ID", this.position + "", "err", error == null ? "unknown" : error.getErrorMessage());
        // The ad is destroyed before the next request. Positions other than 7, 8, 11 and 12 end
        // the chain without any failure broadcast.
        this.manager.destroyInterstitial();
        if (this.position == 7) {
            this.manager.requestInterstitialAd(8);
        } else if (this.position == 8) {
            this.manager.requestInterstitialAd(11);
        } else if (this.position == 11) {
            this.manager.requestInterstitialAd(12);
        } else if (this.position == 12) {
            this.manager.loadAdmobInterstitial(9);
        }

    }

    public void onAdLoaded(Ad ad) {
        AnalyticsEvents.logEventReport("event_ad_load", "ID", this.position + "");
        // ad_next is pushed ahead even when nothing is shown because the field was already
        // cleared.
        PrefsHelper2.getSharedPreferences("locker").edit().putLong("ad_next", System.currentTimeMillis() + 14400000L).commit();
        // What gets shown is whatever the field holds now, which may be a newer ad than this
        // load's own if another request replaced it.
        if (this.manager.interstitialAd != null) {
            Intent intent = new Intent("com.facelock.ad.RESULT");
            intent.putExtra("key_ad_result", 1);
            this.manager.context.sendBroadcast(intent);
            if (DockerApplication.mMainActiviy != null) {
                DockerApplication.mMainActiviy.finish();
            }

            this.manager.interstitialAd.show();
        }

    }

    public void onAdClicked(Ad ad) {
        AnalyticsEvents.logEventReport("event_ad_click", "ID", this.position + "");

        // If interstitialAd is already null, the thrown exception is swallowed and finishing
        // mFbAdActiviy is skipped; the field is not cleared here.
        try {
            ad.destroy();
            this.manager.interstitialAd.destroy();
            if (DockerApplication.mFbAdActiviy != null) {
                DockerApplication.mFbAdActiviy.finish();
            }
        } catch (Exception ignored) {
            ;
        }

    }

    /**
     * Dismissal destroys the ad and clears the field, so a late onAdLoaded will not show it.
     */
    public void onInterstitialDismissed(Ad ad) {
        this.manager.destroyInterstitial();
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onInterstitialDisplayed(Ad ad) {
        AnalyticsEvents.logEventReport("event_ad_impression", "ID", this.position + "");
    }
}
