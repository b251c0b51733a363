/*
 * Receives AdMob native express events for one request. On load it shows the view to the callback
 * captured when the request was made, or caches the view if there was none; on failure it only
 * logs.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;

class AdmobBannerListener extends AdListener {
    final AdManager manager;
    final long requestTime;
    final int position;
    final NativeExpressAdView adView;
    final AdCallback callback;
    
    AdmobBannerListener(AdManager manager, long requestTime, int position, NativeExpressAdView adView, AdCallback callback) {
        this.manager = manager;
        this.requestTime = requestTime;
        this.position = position;
        this.adView = adView;
        this.callback = callback;
    }

    public void onAdClosed() {
    }

    /**
     * Only the duration is logged. No fallback source is tried, and the pending callback gets no
     * notice.
     */
    public void onAdFailedToLoad(int errorCode) {
        AnalyticsEvents.logEventReport("ad_admob_fail_duration", "duration(ms)", System.currentTimeMillis() - this.requestTime + "");
    }

    public void onAdLeftApplication() {
    }

    /**
     * Opening the ad is treated as a click, so the shown callback's onHideAd runs.
     */
    public void onAdOpened() {
        this.manager.notifyClick(this.position);
    }


    /**
     * Uses the captured callback rather than a fresh lookup. Whatever pendingCallbacks holds for
     * the position at this moment, possibly null, is what moves into shownCallbacks.
     */
    public void onAdLoaded() {
        AnalyticsEvents.logEventReport("ad_admob_suc_duration", "duration(ms)", System.currentTimeMillis() - this.requestTime + "");
        if (this.callback != null) {
            AnalyticsEvents.logEventReport("event_ad_impression", "ID", this.position + "");
            this.callback.onShowAd(this.adView);
            this.manager.shownCallbacks.put(this.position, this.manager.pendingCallbacks.remove(this.position));
        } else if (this.adView != null) {
            CachedAd cached = new CachedAd();
            cached.timestamp = System.currentTimeMillis();
            cached.view = this.adView;
            this.manager.cachedAds.put(this.position, cached);
        }

    }
}
